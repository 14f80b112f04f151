package beltetor.solo.score.player.base;

/**
 * 播放模式：速度百分比和循环区间（小节号）
 */
public class MidiPlayerMode {
    public static final int TYPE_SIMPLE = 0;
    public static final int TYPE_CUSTOM = 1;

    private int type = TYPE_SIMPLE;
    private boolean loop;
    private int simplePercent = 100;
    private int loopSHeader = -1;
    private int loopEHeader = -1;

    public void clear() {
        type = TYPE_SIMPLE;
        loop = false;
        simplePercent = 100;
        loopSHeader = -1;
        loopEHeader = -1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int getSimplePercent() {
        return simplePercent;
    }

    public void setSimplePercent(int simplePercent) {
        this.simplePercent = simplePercent;
    }

    public int getLoopSHeader() {
        return loopSHeader;
    }

    public void setLoopSHeader(int loopSHeader) {
        this.loopSHeader = loopSHeader;
    }

    public int getLoopEHeader() {
        return loopEHeader;
    }

    public void setLoopEHeader(int loopEHeader) {
        this.loopEHeader = loopEHeader;
    }
}
