package beltetor.solo.score.player.base;

/**
 * 播放位置变化的回调（在播放线程上调用）
 */
public interface MidiTickListener {
    void onTick(long tickPosition);
}
