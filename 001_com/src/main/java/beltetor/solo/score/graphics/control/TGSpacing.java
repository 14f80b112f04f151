package beltetor.solo.score.graphics.control;

/**
 * 一行谱的纵向分区：按分区号记录相对行顶的位置，size 为整行高度
 */
public class TGSpacing {
    /** 五线谱区 */
    public static final int SCORE_LINES = 8;
    /** 六线谱区 */
    public static final int TABLATURE = 13;

    private final float[] positions = new float[16];
    private float size;

    public float getPosition(int index) {
        return positions[index];
    }

    public void setPosition(int index, float value) {
        positions[index] = value;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
