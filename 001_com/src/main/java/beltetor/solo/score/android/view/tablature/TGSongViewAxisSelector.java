package beltetor.solo.score.android.view.tablature;

import java.util.Iterator;

import beltetor.solo.score.graphics.control.TGBeatImpl;
import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGTrackImpl;
import beltetor.solo.score.song.models.TGMeasure;

/**
 * 把谱面上的点击坐标换成小节/拍
 */
public class TGSongViewAxisSelector {

    private final TGSongViewController controller;

    public TGSongViewAxisSelector(TGSongViewController controller) {
        this.controller = controller;
    }

    public TGMeasureImpl findMeasure(float x, float y) {
        TGTrackImpl track = controller.getCaret().getTrack();
        if (track == null) {
            return null;
        }
        Iterator<TGMeasure> measures = track.getMeasures();
        while (measures.hasNext()) {
            TGMeasureImpl measure = (TGMeasureImpl) measures.next();
            if (measure.getTs() == null) {
                continue;
            }
            float left = measure.getPosX();
            float top = measure.getPosY();
            if (x >= left && x < left + measure.getWidth(controller.getLayout()) + measure.getSpacing()
                    && y >= top && y < top + measure.getTs().getSize()) {
                return measure;
            }
        }
        return null;
    }

    /**
     * 点中的小节作为循环区间的一端
     */
    public void selectCirculation(float x, float y) {
        TGMeasureImpl measure = findMeasure(x, y);
        if (measure != null) {
            controller.getCirculationHelper().selectCirculationMeasure(measure.getTrackImpl(), measure);
        }
    }

    /**
     * 光标移到点中的拍
     */
    public void selectBeat(float x, float y) {
        TGMeasureImpl measure = findMeasure(x, y);
        if (measure == null) {
            return;
        }
        float beatX = x - measure.getPosX() - measure.getHeaderImpl().getLeftSpacing(controller.getLayout());
        TGBeatImpl selected = measure.getBeats().isEmpty() ? null : measure.getBeats().get(0);
        for (TGBeatImpl beat : measure.getBeats()) {
            if (beat.getPosX() - controller.getLayout().getBeatWidth() / 2 <= beatX) {
                selected = beat;
            }
        }
        controller.getCaret().update(measure.getTrackImpl(), measure, selected);
    }
}
