package beltetor.solo.score.android.drawer.main;

import beltetor.solo.score.song.models.TGTrack;

/**
 * 音轨列表的一项
 */
public class TGTrackItem {
    private TGTrack track;
    private String label;
    private boolean selected;

    public TGTrack getTrack() {
        return track;
    }

    public void setTrack(TGTrack track) {
        this.track = track;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
