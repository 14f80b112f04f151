package beltetor.solo.score.graphics.control;

/**
 * 小节里的一拍（按拍号分拍）在谱面上的位置
 */
public class TGBeatImpl {

    private final TGMeasureImpl measure;
    private final int index;
    private final long start;
    private float posX;

    public TGBeatImpl(TGMeasureImpl measure, int index, long start) {
        this.measure = measure;
        this.index = index;
        this.start = start;
    }

    public TGMeasureImpl getMeasureImpl() {
        return measure;
    }

    public int getIndex() {
        return index;
    }

    public long getStart() {
        return start;
    }

    /** 相对小节左侧（不含小节头留白）的横坐标 */
    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getSpacing(TGLayout layout) {
        return 0f;
    }
}
