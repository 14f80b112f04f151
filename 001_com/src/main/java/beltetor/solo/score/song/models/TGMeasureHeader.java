package beltetor.solo.score.song.models;

/**
 * 小节头：所有音轨共用的小节号、起始 tick、速度和拍号
 */
public class TGMeasureHeader {
    /** 一个四分音符的 tick 数 */
    public static final long QUARTER_TIME = 960;

    private int number;
    private long start;
    private int numerator = 4;
    private int denominator = 4;
    private TGTempo tempo = new TGTempo();

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    public void setTimeSignature(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public TGTempo getTempo() {
        return tempo;
    }

    /**
     * 小节长度（tick）：拍数 × 每拍 tick
     */
    public long getLength() {
        return numerator * (QUARTER_TIME * 4 / denominator);
    }
}
