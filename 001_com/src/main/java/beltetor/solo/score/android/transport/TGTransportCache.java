package beltetor.solo.score.android.transport;

import java.util.Iterator;

import beltetor.solo.score.android.view.tablature.TGSongViewController;
import beltetor.solo.score.graphics.control.TGBeatImpl;
import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGTrackImpl;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.song.models.TGMeasure;
import beltetor.solo.score.util.TGContext;

/**
 * 当前播放到的小节和拍（光标所在音轨上），按播放器的位置查找
 */
public class TGTransportCache {

    private final TGContext context;

    public TGTransportCache(TGContext context) {
        this.context = context;
    }

    public TGMeasureImpl getPlayMeasure() {
        TGTrackImpl track = TGSongViewController.getInstance(context).getCaret().getTrack();
        long tick = MidiPlayer.getInstance(context).getTickPosition();
        if (track == null || tick < 0) {
            return null;
        }
        Iterator<TGMeasure> measures = track.getMeasures();
        while (measures.hasNext()) {
            TGMeasureImpl measure = (TGMeasureImpl) measures.next();
            if (tick >= measure.getStart() && tick < measure.getStart() + measure.getLength()) {
                return measure;
            }
        }
        return null;
    }

    public TGBeatImpl getPlayBeat() {
        TGMeasureImpl measure = getPlayMeasure();
        return measure != null ? measure.getBeatAt(MidiPlayer.getInstance(context).getTickPosition()) : null;
    }
}
