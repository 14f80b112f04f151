package beltetor.solo.score.graphics.control;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.song.models.TGMeasure;
import beltetor.solo.score.song.models.TGMeasureHeader;

/**
 * 带排版位置的小节
 */
public class TGMeasureImpl extends TGMeasure {

    private float posX;
    private float posY;
    private float spacing;
    private TGSpacing ts;
    private final List<TGBeatImpl> beats = new ArrayList<TGBeatImpl>();

    public TGMeasureImpl(TGMeasureHeaderImpl header) {
        super(header);
        TGMeasureHeader h = header;
        long beatLength = TGMeasureHeader.QUARTER_TIME * 4 / h.getDenominator();
        for (int i = 0; i < h.getNumerator(); i++) {
            beats.add(new TGBeatImpl(this, i, h.getStart() + i * beatLength));
        }
    }

    public TGMeasureHeaderImpl getHeaderImpl() {
        return (TGMeasureHeaderImpl) getHeader();
    }

    public TGTrackImpl getTrackImpl() {
        return (TGTrackImpl) getTrack();
    }

    public List<TGBeatImpl> getBeats() {
        return beats;
    }

    /** tick 落在哪一拍；不在本小节时取最近的一拍 */
    public TGBeatImpl getBeatAt(long tick) {
        TGBeatImpl found = beats.isEmpty() ? null : beats.get(0);
        for (TGBeatImpl beat : beats) {
            if (beat.getStart() <= tick) {
                found = beat;
            }
        }
        return found;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosition(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public TGSpacing getTs() {
        return ts;
    }

    public void setTs(TGSpacing ts) {
        this.ts = ts;
    }

    public float getWidth(TGLayout layout) {
        return getHeaderImpl().getLeftSpacing(layout) + getHeader().getNumerator() * layout.getBeatWidth();
    }
}
