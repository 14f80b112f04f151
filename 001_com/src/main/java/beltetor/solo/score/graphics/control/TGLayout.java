package beltetor.solo.score.graphics.control;

import java.util.Iterator;

import beltetor.solo.score.song.models.TGMeasure;

/**
 * 谱面排版：显示样式（五线谱/六线谱/和弦）、缩放，以及各小节的位置
 */
public class TGLayout {
    public static final int DISPLAY_SCORE = 0x04;
    public static final int DISPLAY_TABLATURE = 0x08;
    public static final int DISPLAY_CHORD_NAME = 0x10;
    public static final int DISPLAY_CHORD_DIAGRAM = 0x20;

    private int style = DISPLAY_TABLATURE | DISPLAY_CHORD_NAME;
    private float scale = 1f;
    private float width;
    private float height;

    public void loadStyles(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public float getScoreLineSpacing() {
        return 8f * scale;
    }

    public float getStringSpacing() {
        return 10f * scale;
    }

    public float getFirstMeasureSpacing() {
        return 10f * scale;
    }

    public float getFirstTrackSpacing() {
        return 10f * scale;
    }

    public float getBeatWidth() {
        return 30f * scale;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * 排一条音轨：horizontal 为一行排到底，否则按 maxWidth 折行
     */
    public void update(TGTrackImpl track, float maxWidth, boolean horizontal) {
        track.update(this);
        float chordSpace = (style & (DISPLAY_CHORD_NAME | DISPLAY_CHORD_DIAGRAM)) != 0 ? 16f * scale : 0f;
        float rowHeight = chordSpace;
        float scoreTop = rowHeight;
        if ((style & DISPLAY_SCORE) != 0) {
            rowHeight += getScoreLineSpacing() * 7;
        }
        float tabTop = rowHeight + getStringSpacing();
        if ((style & DISPLAY_TABLATURE) != 0) {
            rowHeight = tabTop + track.getTabHeight() + getStringSpacing();
        }
        rowHeight += 10f * scale;

        float x = getFirstMeasureSpacing();
        float y = getFirstTrackSpacing();
        float right = x;
        TGSpacing ts = newSpacing(scoreTop + getScoreLineSpacing(), tabTop, rowHeight);
        Iterator<TGMeasure> measures = track.getMeasures();
        boolean first = true;
        while (measures.hasNext()) {
            TGMeasureImpl measure = (TGMeasureImpl) measures.next();
            measure.getHeaderImpl().setFirstOfLine(first);
            float measureWidth = measure.getWidth(this);
            if (!horizontal && !first && x + measureWidth > maxWidth - getFirstMeasureSpacing()) {
                x = getFirstMeasureSpacing();
                y += rowHeight;
                ts = newSpacing(scoreTop + getScoreLineSpacing(), tabTop, rowHeight);
                measure.getHeaderImpl().setFirstOfLine(true);
                measureWidth = measure.getWidth(this);
            }
            measure.setPosition(x, y);
            measure.setTs(ts);
            measure.setSpacing(0f);
            float beatX = measure.getHeaderImpl().getLeftSpacing(this);
            for (TGBeatImpl beat : measure.getBeats()) {
                beat.setPosX(beatX - measure.getHeaderImpl().getLeftSpacing(this) + getBeatWidth() / 2);
                beatX += getBeatWidth();
            }
            x += measureWidth;
            right = Math.max(right, x);
            first = false;
        }
        width = right + getFirstMeasureSpacing();
        height = y + rowHeight + getFirstTrackSpacing();
    }

    private TGSpacing newSpacing(float scoreTop, float tabTop, float size) {
        TGSpacing ts = new TGSpacing();
        ts.setPosition(TGSpacing.SCORE_LINES, scoreTop);
        ts.setPosition(TGSpacing.TABLATURE, tabTop);
        ts.setSize(size);
        return ts;
    }
}
