/*
 * A scroll container for a score display: inflation adds one full-size HorizonalWrapperView child,
 * and nearly every other public method forwards to the FingerScoreEngine singleton. All instances
 * share that engine, so settings such as tempo, transpose, track and metronome state live in the
 * engine, not in the view. The static init hands the engine an application context and debug flag.
 * Detaching from the window destroys the engine.
 */
package beltetor.solo.score;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import beltetor.solo.score.android.drawer.main.TGTrackItem;
import beltetor.solo.score.android.view.common.BaseScrollView;
import beltetor.solo.score.android.view.common.FSProgressDialogListener;
import beltetor.solo.score.android.view.common.ScrollListen;
import beltetor.solo.score.android.view.tablature.HorizonalWrapperView;
import beltetor.solo.score.player.base.MidiTickListener;
import beltetor.solo.score.song.models.TGChannel;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.song.models.TGTrack;
import beltetor.solo.score.util.MLog;

public class FingerScoreView extends BaseScrollView {

    /**
     * Logged as a prefix inside the shared "TAG_LOAD" log tag, so load messages from this class
     * can be told apart.
     */
    public static final String TAG = FingerScoreView.class.getSimpleName();
    /**
     * Stays null until onFinishInflate runs. Android calls that only after XML inflation, so a
     * view built in code keeps it null.
     */
    private HorizonalWrapperView horizonalView = null;

    public FingerScoreView(Context context) {
        super(context);
    }

    public FingerScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FingerScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Static because it sets up the process-wide engine that every view instance talks to, not any
     * one view.
     */
    public static final void init(Context applicationContext, boolean debug) {
        FingerScoreEngine.getInstance().init(applicationContext, debug);
    }

    @Override
    protected void onFinishInflate() {
        MLog.d("TAG_LOAD", TAG + "->onFinishInflate start");
        super.onFinishInflate();
        // Asks the scroll view to stretch its child to at least the viewport size when the content
        // is smaller.
        setFillViewport(true);
        // Built here rather than in a constructor, so it exists only once the XML children have
        // been inflated.
        horizonalView = new HorizonalWrapperView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // MATCH_PARENT on both axes makes the wrapper take the whole scroll area before any
        // scrolling applies.
        this.addView(horizonalView, params);
        MLog.d("TAG_LOAD", TAG + "->onFinishInflate end");
    }

    @Override
    protected void onAttachedToWindow() {
        MLog.d("TAG_LOAD", TAG + "->onAttachedToWindow start");
        super.onAttachedToWindow();
        MLog.d("TAG_LOAD", TAG + "->onAttachedToWindow end");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MLog.d("TAG_LOAD", TAG + "->onMeasure ");
    }

    @Override
    protected void onDetachedFromWindow() {
        MLog.d("TAG_LOAD", TAG + "->onDetachedFromWindow start");
        super.onDetachedFromWindow();
        // The engine is a singleton, so detaching any one instance destroys the engine state that
        // every other caller of getInstance shares.
        FingerScoreEngine.getInstance().destroy();
        MLog.d("TAG_LOAD", TAG + "->onDetachedFromWindow end");
    }

    /**
     * Hands the whole Intent to the engine, which decides what to read from it.
     */
    public void processIntent(Intent intent) {
        FingerScoreEngine.getInstance().processIntent(intent);
    }

    public void setDialogListener(FSProgressDialogListener listener) {
        FingerScoreEngine.getInstance().setDialogListener(listener);
    }

    /**
     * The log lines bracket only the engine call, so the gap between start and end shows how long
     * the engine takes on this path.
     */
    public void loadFile(String path) {
        MLog.d("TAG_LOAD", TAG + "->loadFile start");
        FingerScoreEngine.getInstance().loadFile(path);

        MLog.d("TAG_LOAD", TAG + "->loadFile end");
    }

    public void loadEncodeFile(String path) {
        FingerScoreEngine.getInstance().loadEncodeFile(path);
    }

    public void saveImage(final String out) {
        // A null or empty path is ignored without error. So is a call made before onFinishInflate
        // has created the wrapper.
        if (!TextUtils.isEmpty(out) && horizonalView != null) {
            horizonalView.saveImage(out);
        }
    }

    public void switchScoreShowState() {
        FingerScoreEngine.getInstance().switchScoreShowState();
    }

    public boolean isShowScore() {
        return FingerScoreEngine.getInstance().isShowScore();
    }

    public void switchChordNameState() {
        FingerScoreEngine.getInstance().switchChordNameState();
    }

    /**
     * The method name is kept as the engine spells it.
     */
    public void switchOritation() {
        FingerScoreEngine.getInstance().switchOritation();
    }

    public void scale(float scale) {
        FingerScoreEngine.getInstance().scale(scale);
    }

    public float getScale() {
        return FingerScoreEngine.getInstance().getScale();
    }

    public boolean isShowChordName() {
        return FingerScoreEngine.getInstance().isShowChordName();
    }

    public boolean isShowChordDiagram() {
        return FingerScoreEngine.getInstance().isShowChordDiagram();
    }

    public List<TGTrackItem> getTrackList() {
        return FingerScoreEngine.getInstance().getTrackList();
    }

    public void selectTrack(TGTrack track) {
        FingerScoreEngine.getInstance().selectTrack(track);
    }

    public TGSong getSongInfo() {
        return FingerScoreEngine.getInstance().getSongInfo();
    }

    public int getTempo() {
        return FingerScoreEngine.getInstance().getTempo();
    }

    public int getOriginalTempo() {
        return FingerScoreEngine.getInstance().getOriginalTempo();
    }

    public void setTempo(int temp) {
        FingerScoreEngine.getInstance().setTempo(temp);
    }

    public void switchTrackMute(TGTrack track) {
        FingerScoreEngine.getInstance().switchTrackMute(track);
    }

    public void switchTrackSolo(TGTrack track) {
        FingerScoreEngine.getInstance().switchTrackSolo(track);
    }

    public void switchChordDiagramState() {
        FingerScoreEngine.getInstance().switchChordDiagramState();
    }

    public void play() {
        FingerScoreEngine.getInstance().play();
    }

    public boolean isPlaying() {
        return FingerScoreEngine.getInstance().isPlaying();
    }

    public List<TGChannel> getSongChannels() {
        return FingerScoreEngine.getInstance().getSongChannels();
    }

    public void startCirculation() {
        FingerScoreEngine.getInstance().startCirculation();
    }

    public void transpose(int transpose) {
        FingerScoreEngine.getInstance().transpose(transpose);
    }

    public int getTranspose() {
        return FingerScoreEngine.getInstance().getTranspose();
    }

    public int getTrackVolume(TGTrack track) {
        return FingerScoreEngine.getInstance().getTrackVolume(track);
    }

    public void setTrackVolume(TGTrack track, int volume) {
        // The int is narrowed to short, so values outside -32768..32767 wrap. For example, 40000
        // becomes 40000 - 65536 = -25536 before reaching the engine.
        FingerScoreEngine.getInstance().setTrackVolume(track, (short) volume);
    }

    public void setMetronomeEnabled(boolean enable) {
        FingerScoreEngine.getInstance().setMetronomeEnabled(enable);
    }

    public boolean isMetronomeEnable() {
        return FingerScoreEngine.getInstance().isMetronomeEnable();
    }

    public int getMetronomeVolume() {
        return FingerScoreEngine.getInstance().getMetronomeVolume();
    }

    public void setMetronomeVolume(int volume) {
        // Narrowed to short like the track volume above, with the same wraparound for out-of-range
        // ints.
        FingerScoreEngine.getInstance().setMetronomeVolume((short) volume);
    }

    public long getTickLength() {
        return FingerScoreEngine.getInstance().getTickLength();
    }

    /**
     * Positions are in MIDI ticks, on the same scale as getTickLength and the MidiTickListener
     * callbacks.
     */
    public void setTickPosition(long tickPosition) {
        FingerScoreEngine.getInstance().setTickPosition(tickPosition);
    }

    public long getTickPosition() {
        return FingerScoreEngine.getInstance().getTickPosition();
    }

    public void setTickListener(MidiTickListener listener) {
        FingerScoreEngine.getInstance().setTickListener(listener);
    }

    public void setScoreTitle(String title) {
        FingerScoreEngine.getInstance().setScoreTitle(title);
    }

    /**
     * Only the flag is forwarded. The engine decides whether playback moves the view.
     */
    public void enableAutoScorll(boolean sutoScorll) {
        FingerScoreEngine.getInstance().enableAutoScroll(sutoScorll);
    }

    public boolean isAutoScroll() {
        return FingerScoreEngine.getInstance().isAutoScroll();
    }

    public void scrollToTop() {
        // Resets both horizontal and vertical offsets to the origin, not just the vertical one.
        this.scrollTo(0, 0);
    }

    /**
     * Only delegates to the base class, so listener handling is entirely BaseScrollView's.
     */
    @Override
    public void addScrollListener(ScrollListen.OnScrollListener listener) {
        super.addScrollListener(listener);
    }

    @Override
    public void removeScrollListener(ScrollListen.OnScrollListener listener) {
        super.removeScrollListener(listener);
    }

}
