package beltetor.solo.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import beltetor.solo.score.android.TuxGuitar;
import beltetor.solo.score.android.action.TGActionProcessorListener;
import beltetor.solo.score.android.action.impl.browser.TGBrowserSaveElementAction;
import beltetor.solo.score.android.action.impl.intent.TGProcessIntentAction;
import beltetor.solo.score.android.drawer.main.TGTrackItem;
import beltetor.solo.score.android.view.common.FSProgressDialogListener;
import beltetor.solo.score.android.view.tablature.TGSongViewController;
import beltetor.solo.score.android.view.util.TGSelectableItem;
import beltetor.solo.score.document.TGDocumentContextAttributes;
import beltetor.solo.score.document.TGDocumentManager;
import beltetor.solo.score.editor.action.TGActionProcessor;
import beltetor.solo.score.io.base.TGFileFormat;
import beltetor.solo.score.player.base.MidiInstrument;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.player.base.MidiTickListener;
import beltetor.solo.score.song.managers.TGSongManager;
import beltetor.solo.score.song.models.TGChannel;
import beltetor.solo.score.song.models.TGMeasureHeader;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.song.models.TGTrack;
import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;

/**
 * 1、本类提供源文件加载、保存、修改，播放等传统乐谱编辑操作操作<br>
 * 2、本类仅仅为主界面提供相应的engine支持<br>
 */
public class FingerScoreEngine {
	public static final String TAG = FingerScoreEngine.class.getSimpleName();

	/**
	 * This stays null until init or getTgContext runs. Methods that use it directly before then
	 * pass null to the actions they create.
	 */
	private TGContext mTgContext;

	private Context mAndroidContext;

	private boolean autoScroll = true;

	private boolean hasLoadFile=false;
	
	private String mFilePath;

	private FingerScoreEngine() {
	}

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * makes creating the single instance thread-safe.
	 */
	private static final class LazyHolder {
		public static final FingerScoreEngine INSTANCE = new FingerScoreEngine();
	}

	public static final FingerScoreEngine getInstance() {
		return LazyHolder.INSTANCE;
	}

	/**
	 * 初始化引擎，并连接插件
	 * 
	 * @param context
	 */
	public void init(Context context, boolean isLogOn) {
		MLog.init(isLogOn);
		// The flags are reset so that calling init again after destroy starts with no loaded-file
		// state and auto-scroll on.
		hasLoadFile = false;
		autoScroll = true;
		mAndroidContext = context;
		// An existing TGContext is reused. destroy does not clear it, so a later init works on the
		// same context.
		mTgContext = getTgContext();
		// The cache path ends with a separator so callers can append names directly, for example
		// cacheDir + "/instrumentCache/".
		mFilePath = context.getCacheDir() + File.separator;
		TuxGuitar.getInstance(mTgContext).initialize(mAndroidContext);
		TuxGuitar.getInstance(mTgContext).connectPlugins();
	}

	/**
	 * 乐器等缓存文件保存的地址
	 * @return
	 */
	public String getInstrumentCache(){
		return mFilePath+"instrumentCache"+File.separator;
	}
	
	public void destroy() {
		MLog.d("TAG_LOAD", TAG + "->destroy start");
		// hasLoadFile is set back to true only through setSongLoaded. Loading a file does not set
		// it.
		hasLoadFile = false;
		TuxGuitar.getInstance(mTgContext).destroy();
		MLog.d("TAG_LOAD", TAG + "->destroy end");

	}

	public Context getAndroidContext() {
		return mAndroidContext;
	}

	/**
	 * 获取TGContext，不存在时创建
	 * 
	 * @return
	 */
	public TGContext getTgContext() {
		if (mTgContext == null) {
			mTgContext = new TGContext();
		}
		return mTgContext;
	}

	/**
	 * load default song from template
	 * 
	 * @param activity
	 */
	protected void loadDefaultSong(Activity activity) {
		TGActionProcessor tgActionProcessor = new TGActionProcessor(mTgContext,
				"action.song.new-from-template");
		tgActionProcessor.setAttribute(TGProcessIntentAction.ATTRIBUTE_INTENT,
				activity);
		tgActionProcessor.process();
	}

	/**
	 * load song from the given intent<br>
	 * 
	 * @param intent
	 */
	protected void processIntent(Intent intent) {
		TGActionProcessor tgActionProcessor = new TGActionProcessor(mTgContext,
				"action.intent.process");
		tgActionProcessor.setAttribute(TGProcessIntentAction.ATTRIBUTE_INTENT,
				intent);
		tgActionProcessor.process();
	}

	protected void setDialogListener(FSProgressDialogListener dialogListener) {
		TuxGuitar.getInstance(mTgContext).setDialogListener(dialogListener);
	}

	/**
	 * 正常的文件加载，无加密，直接按照相应格式进行load
	 * 
	 * @param filePath
	 */
	protected void loadFile(String filePath) {
		// The key shift is reset before opening, so a newly loaded song does not play with the
		// previous song's transpose.
		transpose(0);
		TGActionProcessorListener tgActionProcessor = new TGActionProcessorListener(
				mTgContext, "action.browser.open-element");
		tgActionProcessor.setAttribute("path",
				filePath);
		tgActionProcessor.setAttribute("decrypt",
				false);
		tgActionProcessor.process();
	}

	/**
	 * 加密的文件加载，运行时候首先解密加密内容，然后进行load谱子
	 * 
	 * @param filePath
	 */
	protected void loadEncodeFile(String filePath) {
		// The key shift is reset here for the same reason as in loadFile, and it must happen
		// before the open action runs.
		transpose(0);
		TGActionProcessorListener tgActionProcessor = new TGActionProcessorListener(
				mTgContext, "action.browser.open-element");
		tgActionProcessor.setAttribute("path",
				filePath);
		tgActionProcessor.setAttribute("decrypt", true);
		tgActionProcessor.process();
	}

	/**
	 * 将view保存为图片
	 * 
	 * @param view
	 * @param path 图片保存路径
	 */
	public void saveImageFromView(View view, String path) {
		// This resolves to the same context as mTgContext, and creates one if init has not run
		// yet.
		TGActionProcessor tgActionProcessor = new TGActionProcessor(
				getInstance().getTgContext(), "action.save.image");
		tgActionProcessor.setAttribute("path", path);
		tgActionProcessor.setAttribute("view", view);
		tgActionProcessor.process();
	}

	/**
	 * 乐谱、五线谱显示效果切换
	 */
	protected void switchScoreShowState() {
		TGActionProcessorListener tgActionProcessor = new TGActionProcessorListener(
				mTgContext, "action.view.layout-set-score-enabled");
		tgActionProcessor.process();
	}

	/**
	 * 判断当前是否显示五线谱
	 */
	protected boolean isShowScore() {
		int style = TGSongViewController.getInstance(mTgContext).getLayout()
				.getStyle();
		// 0x04: 五线谱显示标志位
		return (style & 4) != 0;
	}

	/**
	 * 和弦符号显示切换
	 */
	protected void switchChordNameState() {
		TGActionProcessor tgActionProcessor = new TGActionProcessor(
				mTgContext, "action.view.layout-set-chord-name-enabled");
		tgActionProcessor.process();
	}

	/**
	 * 乐谱，横竖屏方向切换
	 */
	protected void switchOritation() {
		TGActionProcessor tgActionProcessor = new TGActionProcessor(
				mTgContext, "action.song.switch-orientation");
		tgActionProcessor.process();
	}

	/**
	 * 乐谱缩放<br>
	 * 范围限制在屏幕density的0.5倍到2倍之间，超出范围不处理<br>
	 * 
	 * @param scale
	 */
	protected void scale(float scale) {
		// The accepted range scales with screen density. At density 2.0, scales from 1.0 to 4.0
		// inclusive are applied and anything else is dropped without notice.
		float wantmax = mAndroidContext.getResources().getDisplayMetrics().density; 
		float wantmin = wantmax/2; 
		wantmax = wantmax*2; 
		if(scale<=wantmax&&scale>=wantmin){
			TGActionProcessor tgActionProcessor = new TGActionProcessor(
					getInstance().getTgContext(), "action.view.layout-set-scale");
			tgActionProcessor.setAttribute("scale", scale);
			// The layout change runs on another thread, so getScale called right after may still
			// return the old value.
			tgActionProcessor.processOnNewThread();
		}
	}

	/**
	 * 查询当前显示的scale
	 * 
	 * @return
	 */
	protected float getScale() {
		return TGSongViewController.getInstance(mTgContext).getLayout()
				.getScale();
	}

	/**
	 * 判断当前是否显示和弦名称
	 * 
	 * @return
	 */
	protected boolean isShowChordName() {
		int style = TGSongViewController.getInstance(mTgContext).getLayout()
				.getStyle();
		// 0x10: 和弦名称显示标志位
		return (style & 0x10) != 0;
	}

	/**
	 * 判断当前是否显示和弦图
	 * 
	 * @return
	 */
	protected boolean isShowChordDiagram() {
		int style = TGSongViewController.getInstance(mTgContext).getLayout()
				.getStyle();
		// 0x20: 和弦图显示标志位
		return (style & 0x20) != 0;
	}

	/**
	 * 获取当前谱子的音轨list
	 * 
	 * @return
	 */
	protected List<TGTrackItem> getTrackList() {
		// An empty list, never null, is returned when no song is loaded.
		List<TGTrackItem> trackList = new ArrayList<TGTrackItem>();
		TGSong song = TGDocumentManager.getInstance(mTgContext).getSong();
		if (song != null) {
			Iterator<TGTrack> tracks = song.getTracks();
			while (tracks.hasNext()) {
				TGTrack track = tracks.next();
				TGTrackItem ti = new TGTrackItem();
				ti.setTrack(track);
				ti.setLabel(track.getName());
				ti.setSelected(isSelected(track));
				trackList.add(ti);
			}
		}
		return trackList;
	}

	/**
	 * 获取当前谱子
	 * 
	 * @return
	 */
	protected TGSong getSongInfo() {
		TGSong song = TGDocumentManager.getInstance(mTgContext).getSong();
		return song;
	}

	/**
	 * 选中某个音轨<br>
	 * 
	 * @param track
	 */
	protected void selectTrack(TGTrack track) {
		if (track != null) {
			TGActionProcessorListener tgActionProcessorListener = new TGActionProcessorListener(
					mTgContext, "action.track.goto");
			tgActionProcessorListener.setAttribute(
					TGDocumentContextAttributes.ATTRIBUTE_TRACK, track);
			tgActionProcessorListener.process();
		}
	}

	/**
	 * 获取当前播放速度<br>
	 * 
	 * @return
	 */
	protected int getTempo() {
		return MidiPlayer.getInstance(mTgContext).getTempo();
	}

	protected int getOriginalTempo() {
		TGMeasureHeader header = TGSongViewController.getInstance(mTgContext)
				.getCaret().getMeasure().getHeader();
		// This is the written tempo at the caret's measure, while getTempo returns the player's
		// current tempo. The two differ after setTempo.
		return header.getTempo().getValue();
	}

	/**
	 * 设定当前播放速度<br>
	 * 
	 * @param tempo
	 */
	protected void setTempo(int tempo) {
		// The inclusive range is 30 to 360. Values outside it are ignored silently, so neither the
		// player tempo nor the percent changes.
		if (tempo < 30 || tempo > 360) {
			return;
		}
		MidiPlayer.getInstance(mTgContext).setTempo(tempo);
		TGMeasureHeader header = TGSongViewController.getInstance(mTgContext)
				.getCaret().getMeasure().getHeader();
		int orginalTempo = header.getTempo().getValue();
		// The percent is measured against the tempo of the measure under the caret, not the song's
		// first measure. Integer division truncates: 90 against an original 120 gives 75, and 100
		// against 120 gives 83. The header tempo must be non-zero or this throws
		// ArithmeticException.
		int percent = ((tempo * 100) / orginalTempo);
		/**
		 * 通知播放器，速度一并设定下
		 */
		MidiPlayer.getInstance(mTgContext).getMode().setSimplePercent(percent);
	}

	/**
	 * 某个音轨切换mute效果
	 * 
	 * @param track
	 */
	protected void switchTrackMute(TGTrack track) {
		TGActionProcessor tgActionProcessor = new TGActionProcessor(
				mTgContext, "action.track.change-mute");
		tgActionProcessor.setAttribute("track.specific",
				track);
		tgActionProcessor.process();
	}

	/**
	 * 某个音轨切换solo效果
	 * 
	 * @param track
	 */
	protected void switchTrackSolo(TGTrack track) {
		TGActionProcessor tgActionProcessor = new TGActionProcessor(
				mTgContext, "action.track.change-solo");
		tgActionProcessor.setAttribute(
				TGDocumentContextAttributes.ATTRIBUTE_TRACK, track);
		tgActionProcessor.process();
	}

	/**
	 * 和弦图显示切换
	 */
	protected void switchChordDiagramState() {
		TGActionProcessor tgActionProcessor = new TGActionProcessor(
				mTgContext, "action.view.layout-set-chord-diagram-enabled");
		tgActionProcessor.process();
	}

	/**
	 * 开始播放<br>
	 */
	protected void play() {
		TGActionProcessorListener tgActionProcessor = new TGActionProcessorListener(
				mTgContext, "action.transport.play");
		tgActionProcessor.process();
	}

	public boolean isPlaying() {
		return TuxGuitar.getInstance(mTgContext).getPlayer().isRunning();
	}

	/**
	 * @return the length (in ticks) of the sequence which is currently playing.
	 */
	protected long getTickLength() {
		return MidiPlayer.getInstance(mTgContext).getTickLength();
	}

	private String scoreTitle;

	public void setScoreTitle(String title) {
		this.scoreTitle = title;
	}

	public String getScoreTitle() {
		return scoreTitle;
	}

	public void enableAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

	public boolean isAutoScroll() {
		return autoScroll;
	}

	/**
	 * @return The Current time position expressed in ticks.
	 */
	protected long getTickPosition() {
		return MidiPlayer.getInstance(mTgContext).getTickPosition();
	}

	/**
	 * Sets the current time position in ticks
	 * 
	 * @param tick
	 */
	protected void setTickPosition(long tick) {
		MidiPlayer.getInstance(mTgContext).setTickPosition(tick);
	}

	/**
	 * Sets the tick callback
	 * 
	 * @param handler
	 */
	protected void setTickListener(MidiTickListener handler) {
		MidiPlayer.getInstance(mTgContext).setTickListener(handler);
	}

	private boolean isSelected(TGTrack track) {
		TGTrack selectedTrack = TGSongViewController
				.getInstance(mTgContext).getCaret().getTrack();

		// This is null-safe on both sides. With no caret track, every track is reported as
		// unselected.
		return (selectedTrack != null && track != null && selectedTrack
				.equals(track));
	}

	/**
	 * @return Song channels
	 */
	protected List<TGChannel> getSongChannels() {
		// An empty list is returned when no song is loaded, the same as getTrackList.
		List<TGChannel> channels = new ArrayList<TGChannel>();
		TGDocumentManager documentManager = TGDocumentManager
				.getInstance(mTgContext);
		if (documentManager.getSong() != null) {
			Iterator<TGChannel> it = documentManager.getSong().getChannels();
			while (it.hasNext()) {
				channels.add(it.next());
			}
		}
		return channels;
	}

	/**
	 * start circulation or stop it
	 */
	protected void startCirculation() {
		// The same action both starts and stops circulation, so each call toggles it.
		TGActionProcessor tgActionProcessor = new TGActionProcessor(mTgContext,
				"action.circulation.switch");
		tgActionProcessor.process();
	}

	/**
	 * 设置移调<br>
	 * 正数往上升，比如 transpose = 2;<br>
	 * 负数往下降，比如 transpose = -2;<br>
	 * 
	 * @param keyShift
	 */
	protected void transpose(int keyShift) {
		MidiPlayer.getInstance(mTgContext).setTranspose(keyShift);
	}

    /**
     * @return Get value of track trans
     */
    protected int getTranspose(){
    	return MidiPlayer.getInstance(mTgContext).getTranspose();
    }



    /**
     * @param track Track to get volume
     * @return Get track volume
     */
    protected int getTrackVolume(TGTrack track){
        return getChannel(track).getVolume();
    }

    /**
     * @param track Track to set volume
     * @param volume Volume (0-127)
     */
    protected void setTrackVolume(TGTrack track, short volume){
        TGChannel tgChannel  = getChannel(track);
        // No action is dispatched when the volume is unchanged or outside 0 to 127. Invalid values
        // are dropped without a log.
        if(volume != tgChannel.getVolume() && volume >= 0 && volume <= 127){
            TGActionProcessorListener tgActionProcessor = new TGActionProcessorListener(mTgContext, "action.channel.update");
            tgActionProcessor.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL, tgChannel);
            tgActionProcessor.setAttribute("volume", volume);
            tgActionProcessor.process();
        }
    }

    /**
     * @param isEnabled, turns the metronome on when true, off when false
     */
    public void setMetronomeEnabled(boolean isEnabled) {
    	MidiPlayer.getInstance(mTgContext).setMetronomeEnabled(isEnabled);
    }

    /**
     * Checks if metronome is enabled
     * @return isEnabled, true if metronome is enabled
     */
    public boolean isMetronomeEnable() {
    	return MidiPlayer.getInstance(mTgContext).isMetronomeEnabled();
    }

    /**
     * Gets the current metronome volume
     * @return volume
     */
    public int getMetronomeVolume() {
    	return MidiPlayer.getInstance(mTgContext).getMetronomeVolume();
    }

    /**
     * sets the volume of metronome
     * @param volume,(0-127)
     */
    public void setMetronomeVolume(short volume) {
        TGChannel metronomeChannel = MidiPlayer.getInstance(mTgContext).getMetronomeChannel();

        //check if the volume needs to change
        if(volume != metronomeChannel.getVolume() && volume >= 0 && volume <= 127){

            TGActionProcessorListener tgAction = new TGActionProcessorListener(mTgContext, "action.channel.metronome");
            tgAction.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL, metronomeChannel);
            tgAction.setAttribute("volume", volume);

            tgAction.process();
        }
    }
    
	/**
	 * @param track track whose channel is wanted
	 * @return channel associated with the specific track
	 */
	private TGChannel getChannel(TGTrack track){
		// The channel is found by matching its id, so gaps in the ids do not matter.
		// This requires a loaded song; with no song the lookup throws. Returns null when no channel matches.
		Iterator<TGChannel> it = TGDocumentManager.getInstance(mTgContext).getSong().getChannels();
		while (it.hasNext()) {
			TGChannel channel = it.next();
			if (channel.getChannelId() == track.getChannelId()) {
				return channel;
			}
		}
		return null;
	}

	/**
	 * @param channel[Channel] Any of the channels avaible to song
	 * @return Boolean value, true if able to remove channel
	 */
	private boolean isChannelRemovable(TGChannel channel){
		TGDocumentManager documentManager = TGDocumentManager.getInstance(mTgContext);
		TGSong song = documentManager.getSong();
		TGSongManager songManager = documentManager.getSongManager();
		// A channel can be removed only when no track in the song refers to its channel id.
		return (!songManager.isAnyTrackConnectedToChannel(song,channel.getChannelId()));
	}

	/**
	 * @return List of instruments, where index is the intValue, and string is the name of the instrument
	 */
	private List<TGSelectableItem> createInstrumentPrograms(){

		MidiInstrument[] midiInstruments = MidiPlayer.getInstance(mTgContext).getInstruments();

		// at most 128 programs
		int instrumentIndex = midiInstruments.length;
		// The list is capped at 128 because the list index is used directly as the program number,
		// giving a range of 0 to 127.
		if( instrumentIndex > 128){
			instrumentIndex = 128;
		}

		List<TGSelectableItem> list = new ArrayList<TGSelectableItem>();

		for(int index = 0; index< instrumentIndex; index++){
			// The item is stored as a Short equal to its index. changeChannelInstrumentProgram
			// casts it back to Short, so the item type must stay Short.
			list.add(new TGSelectableItem(Integer.valueOf(index).shortValue(), midiInstruments[index].getName()));
		}

		return list;
	}

	/**
	 * Change the instrument for a channel
	 * @param channel[TGChannel] channel for which to change instrument
	 * @param selectableItem[TGSelectableItem], this is an element of List<TGSelectableItem> from createInstrumentPrograms()
	 */
	private void changeChannelInstrumentProgram(TGChannel channel, TGSelectableItem selectableItem){
		TGActionProcessor tgAction = new TGActionProcessor(mTgContext, "action.channel.update");
		tgAction.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL, channel);
		// This cast only holds for items built by createInstrumentPrograms.
		tgAction.setAttribute("program", ((Short)selectableItem.getItem()).shortValue());
		tgAction.process();
	}

	/**
	 * @param channel[Channel] channel to remove from song
	 */
	private void removeChannel(TGChannel channel){
		if(isChannelRemovable(channel)){
			TGActionProcessor tgAction = new TGActionProcessorListener(this.mTgContext, "action.channel.remove");
			tgAction.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL, channel);
			tgAction.process();
		}else{
			// A channel still in use is left in place and only logged.
			MLog.d(TAG, "removeChannel failed : this channel is not removable");
		}
	}

	/**
	 * @param saveLocation[String]  path of save location
	 * @param format[TGFileFormat] file format to save as
	 */
	private void saveCurrentToPath(String saveLocation, TGFileFormat format){
		TGActionProcessorListener tgActionProcessor = new TGActionProcessorListener(mTgContext, "action.browser.save-new-element");
		tgActionProcessor.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_SONG, TGDocumentManager.getInstance(mTgContext).getSong());
		tgActionProcessor.setAttribute(TGBrowserSaveElementAction.ATTRIBUTE_FORMAT, format);
		tgActionProcessor.setAttribute("path", saveLocation);
		tgActionProcessor.process();
	}

	/**
	 * Change the instrument used for the first channel
	 */
	private void changeInstrument(){

		// Changing the program while playing is refused and only logged, so the caller gets no
		// error.
		if(isPlaying()){
			MLog.d(TAG, "changeInstrument failed : can't changeInstrument while player is running");
		}else{
			// Get channels and tracks
			List<TGChannel> channelList = getSongChannels();
			// The song must have at least one channel here, and the track lookup below needs at
			// least one track. An empty song throws IndexOutOfBoundsException.
			TGChannel channel = channelList.get(0);
			// Get the select item,
			// choose a program
			int program = 41;
			// This index needs an instrument list of at least 42 entries, or get throws.
			TGSelectableItem sItem = createInstrumentPrograms().get(program);
			// change the channel to the select item
			changeChannelInstrumentProgram(channel, sItem);

			// get the first track
			List<TGTrackItem> trList = getTrackList();
			TGTrack track = trList.get(0).getTrack();
			// assign the channel to the track
			TGActionProcessor tgAction = new TGActionProcessor(mTgContext, "action.track.set-channel");
			tgAction.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_TRACK, track);
			tgAction.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL, channel);
			// The program change above ran synchronously, but the track-to-channel assignment runs
			// on a new thread and may finish after this method returns.
			tgAction.processOnNewThread();
		}
	}

	private void setSongInfo(TGSong song){
		TGActionProcessor tgAction = new TGActionProcessor(mTgContext, "action.composition.change-info");
		tgAction.setAttribute(TGDocumentContextAttributes.ATTRIBUTE_SONG, song);
		tgAction.setAttribute("name", "the new ATTRIBUTE_NAME");
		tgAction.setAttribute("artist", "the new ATTRIBUTE_ARTIST");
		tgAction.setAttribute("album", "the new ATTRIBUTE_ALBUM");
		tgAction.setAttribute("author", "the new ATTRIBUTE_AUTHOR");
		tgAction.setAttribute("date", "the new ATTRIBUTE_DATE");
		tgAction.setAttribute("copyright", "the new ATTRIBUTE_COPYRIGHT");
		tgAction.setAttribute("writer", "the new ATTRIBUTE_WRITER");
		tgAction.setAttribute("transcriber", "the new ATTRIBUTE_TRANSCRIBER");
		tgAction.setAttribute("comments", "the new ATTRIBUTE_COMMENTS");
		tgAction.processOnNewThread();
	}
	
	/**
	 * This is the only place hasLoadFile becomes true, so callers must call it once loading has
	 * finished.
	 */
	public void setSongLoaded(){
		hasLoadFile=true;
	}
	
	public boolean hasLoadFile(){
		return hasLoadFile;
	}
}
