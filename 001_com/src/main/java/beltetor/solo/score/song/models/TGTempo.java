package beltetor.solo.score.song.models;

/**
 * 速度（每分钟四分音符数）
 */
public class TGTempo {
    private int value = 120;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
