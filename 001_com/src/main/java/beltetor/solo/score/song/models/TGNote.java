package beltetor.solo.score.song.models;

/**
 * 一个音符：起始 tick、时值（tick）、音高（MIDI 音符号，空弦音高加品位）和力度
 */
public class TGNote {
    private final long start;
    private final long duration;
    private final int value;
    private final int velocity;

    public TGNote(long start, long duration, int value, int velocity) {
        this.start = start;
        this.duration = duration;
        this.value = value;
        this.velocity = velocity;
    }

    public long getStart() {
        return start;
    }

    public long getDuration() {
        return duration;
    }

    public int getValue() {
        return value;
    }

    public int getVelocity() {
        return velocity;
    }
}
