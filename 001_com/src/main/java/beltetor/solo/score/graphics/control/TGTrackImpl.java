package beltetor.solo.score.graphics.control;

import beltetor.solo.score.song.models.TGTrack;

/**
 * 带排版信息的音轨
 */
public class TGTrackImpl extends TGTrack {

    private float tabHeight;

    /** 六线谱区高度：首弦到末弦 */
    public float getTabHeight() {
        return tabHeight;
    }

    public void update(TGLayout layout) {
        tabHeight = Math.max(0, getStrings().length - 1) * layout.getStringSpacing();
    }
}
