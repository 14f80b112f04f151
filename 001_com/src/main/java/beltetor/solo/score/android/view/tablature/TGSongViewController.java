package beltetor.solo.score.android.view.tablature;

import beltetor.solo.score.android.util.UIThreadHelper;
import beltetor.solo.score.document.TGDocumentManager;
import beltetor.solo.score.graphics.control.TGBeatImpl;
import beltetor.solo.score.graphics.control.TGLayout;
import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGTrackImpl;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.song.models.TGTrack;
import beltetor.solo.score.util.TGContext;

/**
 * 谱面控制器：排版、光标、滚动、循环区间，以及横竖屏方向
 */
public class TGSongViewController {

    private final TGContext context;
    private final TGLayout layout = new TGLayout();
    private final TGCaret caret = new TGCaret();
    private final TGScroll scroll = new TGScroll();
    private final TGSongViewAxisSelector axisSelector;
    private TGCirculationHelper circulationHelper;
    private SongLayout songLayout;
    private boolean horizonal;

    private TGSongViewController(TGContext context) {
        this.context = context;
        this.axisSelector = new TGSongViewAxisSelector(this);
    }

    public static TGSongViewController getInstance(TGContext context) {
        synchronized (context) {
            String key = TGSongViewController.class.getName();
            TGSongViewController instance = (TGSongViewController) context.getAttribute(key);
            if (instance == null) {
                instance = new TGSongViewController(context);
                context.setAttribute(key, instance);
            }
            return instance;
        }
    }

    public TGContext getContext() {
        return context;
    }

    public TGLayout getLayout() {
        return layout;
    }

    public TGCaret getCaret() {
        return caret;
    }

    public TGScroll getScroll() {
        return scroll;
    }

    public TGSongViewAxisSelector getAxisSelector() {
        return axisSelector;
    }

    public synchronized TGCirculationHelper getCirculationHelper() {
        if (circulationHelper == null) {
            circulationHelper = new TGCirculationHelper(this);
        }
        return circulationHelper;
    }

    public boolean isHorizonal() {
        return horizonal;
    }

    public boolean isVertical() {
        return !horizonal;
    }

    public void setHorizonal(boolean horizonal) {
        this.horizonal = horizonal;
    }

    public void setSongLayout(SongLayout songLayout) {
        this.songLayout = songLayout;
    }

    /**
     * 选中音轨（默认第一轨），光标放到它的第一小节，重新排版并刷新
     */
    public void updateTablature() {
        TGSong song = TGDocumentManager.getInstance(context).getSong();
        if (song == null || song.countTracks() == 0) {
            caret.clear();
        } else {
            TGTrackImpl track = caret.getTrack();
            boolean found = false;
            for (int i = 0; i < song.countTracks(); i++) {
                if (song.getTrack(i) == track) {
                    found = true;
                }
            }
            if (!found) {
                selectTrack(song.getTrack(0));
                return;
            }
        }
        relayout();
    }

    public void selectTrack(TGTrack track) {
        if (!(track instanceof TGTrackImpl)) {
            return;
        }
        TGTrackImpl trackImpl = (TGTrackImpl) track;
        TGMeasureImpl measure = trackImpl.countMeasures() > 0 ? (TGMeasureImpl) trackImpl.getMeasure(0) : null;
        if (caret.getMeasure() != null && caret.getMeasure().getNumber() <= trackImpl.countMeasures()) {
            measure = (TGMeasureImpl) trackImpl.getMeasure(caret.getMeasure().getNumber() - 1);
        }
        TGBeatImpl beat = measure != null && !measure.getBeats().isEmpty() ? measure.getBeats().get(0) : null;
        caret.update(trackImpl, measure, beat);
        relayout();
    }

    public void relayout() {
        TGTrackImpl track = caret.getTrack();
        if (track != null) {
            float width = songLayout == null ? 0f : songLayout.getWidth() > 0 ? songLayout.getWidth()
                    : songLayout.getResources().getDisplayMetrics().widthPixels;
            layout.update(track, width, horizonal);
        }
        UIThreadHelper.runOnUiThread(new Runnable() {
            public void run() {
                if (songLayout != null) {
                    songLayout.reMeasure();
                    songLayout.redraw();
                    songLayout.redrawCursorView();
                }
            }
        });
    }

    public void redraw() {
        if (songLayout != null) {
            songLayout.redraw();
        }
    }

    public void redrawCursorView() {
        if (songLayout != null) {
            songLayout.redrawCursorView();
        }
    }

    /**
     * 光标移到播放器位置对应的拍（停止播放后用）
     */
    public void moveCaretToTick(long tick) {
        TGTrackImpl track = caret.getTrack();
        if (track == null) {
            return;
        }
        for (int i = 0; i < track.countMeasures(); i++) {
            TGMeasureImpl measure = (TGMeasureImpl) track.getMeasure(i);
            if (tick >= measure.getStart() && tick < measure.getStart() + measure.getLength()) {
                caret.update(track, measure, measure.getBeatAt(tick));
                return;
            }
        }
    }

    public MidiPlayer getPlayer() {
        return MidiPlayer.getInstance(context);
    }
}
