package beltetor.solo.score.android.view.tablature;

import beltetor.solo.score.graphics.control.TGBeatImpl;
import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGTrackImpl;

/**
 * 光标：选中的音轨、小节和拍
 */
public class TGCaret {
    private TGTrackImpl track;
    private TGMeasureImpl measure;
    private TGBeatImpl selectedBeat;

    public TGTrackImpl getTrack() {
        return track;
    }

    public TGMeasureImpl getMeasure() {
        return measure;
    }

    public TGBeatImpl getSelectedBeat() {
        return selectedBeat;
    }

    public void update(TGTrackImpl track, TGMeasureImpl measure, TGBeatImpl beat) {
        this.track = track;
        this.measure = measure;
        this.selectedBeat = beat;
    }

    public void clear() {
        update(null, null, null);
    }
}
