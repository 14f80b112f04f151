package beltetor.solo.score.graphics.control;

import beltetor.solo.score.song.models.TGMeasureHeader;

/**
 * 带排版信息的小节头：行首小节留出谱号/拍号的位置
 */
public class TGMeasureHeaderImpl extends TGMeasureHeader {

    private boolean firstOfLine;

    public void setFirstOfLine(boolean firstOfLine) {
        this.firstOfLine = firstOfLine;
    }

    public boolean isFirstOfLine() {
        return firstOfLine;
    }

    public float getLeftSpacing(TGLayout layout) {
        return (firstOfLine ? 20f : 8f) * layout.getScale();
    }
}
