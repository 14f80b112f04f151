/*
 * Keeps a loop region of measures on one track and copies its start and end measure numbers into
 * the shared MidiPlayer's mode so playback repeats that span. selectCirculationMeasure is the only
 * method that moves the region ends. startLoop seeds the region from the caret, and clear drops
 * every field along with the player mode. The range checks compare measure numbers, so they assume
 * both region ends are set.
 */
package beltetor.solo.score.android.view.tablature;

import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGTrackImpl;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.song.models.TGMeasure;
import beltetor.solo.score.util.FSUtils;

public class TGCirculationHelper {
    public static final String TAG = TGCirculationHelper.class.getSimpleName();

    private TGSongViewController songViewController;

    private boolean isLoopMode = false;
    private TGTrackImpl mSelectedTrack = null;
    private TGMeasureImpl mCirculationRegionStartMeasure = null;
    private TGMeasureImpl mCirculationRegionEndMeasure = null;
    /**
     * The measure chosen by the previous selection; choosing it again shrinks the region to that
     * one measure.
     */
    private TGMeasureImpl mLastSelectedMeasure = null;

    /**
     * Player obtained once, in the constructor, from the controller's context; all loop settings
     * go through its mode.
     */
    private MidiPlayer midiPlayer;

    public TGCirculationHelper(TGSongViewController controller) {
        this.songViewController = controller;
        midiPlayer = MidiPlayer.getInstance(songViewController.getContext());
    }

    /**
     * With region 3..6, choosing 8 gives 3..8, then 2 gives 2..8, then 5 (inside) gives 5..8, and
     * choosing 5 again collapses it to 5..5. Choosing a measure inside the region only ever moves
     * the start.
     */
    public void selectCirculationMeasure(TGTrackImpl track, TGMeasureImpl measure) {
        mSelectedTrack = track;
        if (onlySelectOneMeasure(measure)) {
            mCirculationRegionEndMeasure = measure;
            mCirculationRegionStartMeasure = measure;

        } else if (isMeasureOutCirculationRegion(measure)) {
            if (isMeasureBeforeCirculationRegion(measure)) {
                mCirculationRegionStartMeasure = measure;
            } else {
                mCirculationRegionEndMeasure = measure;
            }

        } else {
            mCirculationRegionStartMeasure = measure;
        }

        // The loop bounds in the player mode are rewritten after every selection, so they always
        // match the two region fields.
        midiPlayer.getMode().setLoopSHeader(mCirculationRegionStartMeasure.getNumber());
        midiPlayer.getMode().setLoopEHeader(mCirculationRegionEndMeasure.getNumber());

        mLastSelectedMeasure = measure;
    }

    public boolean isRegionStartMeasure(TGMeasure measure) {
        // 为防止两个对象都为空 , 返回值为true , 增加限制条件
        boolean isStart = false;
        // Without this guard, two null references would count as a match.
        if (!FSUtils.isObjOrObjNull(measure, mCirculationRegionStartMeasure)) {
            isStart = measure.equals(mCirculationRegionStartMeasure);
        }

        return isStart;
    }

    public boolean isRegionEndMeasure(TGMeasure measure) {
        // 为防止两个对象都为空 , 返回值为true , 增加限制条件
        boolean isEnd = false;

        if (!FSUtils.isObjOrObjNull(measure, mCirculationRegionEndMeasure)) {
            isEnd = measure.equals(mCirculationRegionEndMeasure);
        }

        return isEnd;
    }

    public void setSelectTrack(TGTrackImpl track) {
        mSelectedTrack = track;
    }

    /**
     * 是否需要移动光标位置 <br/>
     * 选定范围前 "选叶" 位置;<br/>
     * 或者选定范围内时 , 移动光标;<br/>
     */
    public boolean needMoveCursor(TGMeasureImpl measure) {
        // Returns false only for a measure after the region end while a region exists. The first
        // test short-circuits, so the number comparisons do not run on an unset region.
        return !isCirculationRegionSelected() || isMeasureBeforeCirculationRegion(measure)
                || isMeasureWithinCirculationRegion(measure);
    }

    /**
     * True when no region exists yet, or when the same measure is chosen twice in a row.
     */
    private final boolean onlySelectOneMeasure(TGMeasureImpl measure) {
        // 没选择任何区域 / 再次选择一个已标识区域
        return FSUtils.isObjOrObjNull(mCirculationRegionStartMeasure, mCirculationRegionEndMeasure)
                || mLastSelectedMeasure.equals(measure);
    }

    private final boolean isMeasureWithinCirculationRegion(TGMeasureImpl measure) {
        // Inclusive at both ends: with region 3..6, measures 3 and 6 are both within it.
        return measure.getNumber() <= mCirculationRegionEndMeasure.getNumber()
                && measure.getNumber() >= mCirculationRegionStartMeasure.getNumber();
    }

    private final boolean isMeasureOutCirculationRegion(TGMeasureImpl measure) {
        return isMeasureAfterCirculationRegion(measure) || isMeasureBeforeCirculationRegion(measure);
    }

    private final boolean isMeasureBeforeCirculationRegion(TGMeasureImpl measure) {
        return measure.getNumber() < mCirculationRegionStartMeasure.getNumber();
    }

    private final boolean isMeasureAfterCirculationRegion(TGMeasureImpl measure) {
        return measure.getNumber() > mCirculationRegionEndMeasure.getNumber();
    }

    public boolean isCirculationRegionSelected() {
        return mSelectedTrack != null && mCirculationRegionStartMeasure != null && mCirculationRegionEndMeasure != null;
    }

    /**
     * The mode is set to loop before the selection writes the loop bounds. updateLoop then runs
     * with those bounds in place, and playback is stopped afterwards.
     */
    public void startLoop() {
        isLoopMode = true;
        midiPlayer.getMode().setLoop(true);
        midiPlayer.getMode().setType(1);
        selectCirculationMeasure(songViewController.getCaret().getTrack(), songViewController.getCaret().getMeasure());

        midiPlayer.updateLoop(true);
        midiPlayer.stop();
    }

    public boolean isLoopMode() {
        return isLoopMode;
    }

    public TGTrackImpl getSelectedTrack() {
        return mSelectedTrack;
    }

    public TGMeasureImpl getCirculationRegionStartMeasure() {
        return mCirculationRegionStartMeasure;
    }

    public TGMeasureImpl getCirculationRegionEndMeasure() {
        return mCirculationRegionEndMeasure;
    }

    /**
     * Leaves no region or track selected and turns loop mode off, so isCirculationRegionSelected
     * returns false until the next selection.
     */
    public void clear() {
        mCirculationRegionEndMeasure = null;
        mCirculationRegionStartMeasure = null;
        mLastSelectedMeasure = null;
        mSelectedTrack = null;

        isLoopMode = false;

        midiPlayer.getMode().clear();
    }
}
