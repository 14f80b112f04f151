/*
 * Renders an audio player card (cover image, description, play toggle, position and duration
 * labels, and a 0–100 seek bar) and drives a PlayerProxy from it. The view registers itself as the
 * player's event listener. It mirrors play and pause events onto the play button's selected state
 * and forwards them to an optional OnPlayerStateChangedListener. While playing, a one-second
 * runnable that reposts itself refreshes the labels and the bar, and pause cancels it. setPlayer
 * and setMediaSource must be called before the play button is used, because the first resume
 * prepares the player with the media source.
 */
package com.beltetor.media.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.beltetor.media.R;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.proxy.PlayerProxy;
import com.beltetor.media.state.OnPlayerEventListener;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.media.utils.TimeUtil;

/**
 * *****************************************************************************
 * @类描述:播放音乐的view
 */
public class TuoAudioView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener,View.OnClickListener,OnPlayerEventListener{

	private PlayerProxy player;
	private SimpleDraweeView sdvCover;
	private ImageView ivPlay;
	private TextView tvDesc;
	private TextView tvPosition;
	private TextView tvDuration;
	private SeekBar seekBar;
	private Context mContext;
	/**
	 * False until the first resume prepares the source; after that, resume just calls play.
	 * setHasPrepared lets callers mark a source as already prepared.
	 */
	private boolean hasPrepared;
	private OnPlayerStateChangedListener mPlayerStateChangedListener;

	public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener playerStateChangedListener) {
		mPlayerStateChangedListener = playerStateChangedListener;
	}

	public void setOnBeforePlayClick(OnBeforePlayClick onBeforePlayClick) {
		this.onBeforePlayClick = onBeforePlayClick;
	}

	private OnBeforePlayClick onBeforePlayClick;

	public interface OnBeforePlayClick{
		void click();
	}

	public TuoAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public TuoAudioView(Context context) {
		this(context,null);
	}

	public TuoAudioView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs,0);
	}


	/**
	 * Inflates the layout into this view. The seek bar listener is attached only when the inflated
	 * layout has a seek bar, since subclasses may supply a different layout.
	 */
	private void init(Context context){
		this.mContext = context;
		View view = LayoutInflater.from(mContext).inflate(getLayoutId(),this);
		sdvCover = (SimpleDraweeView) view.findViewById(R.id.sdv_audio_cover);
		ivPlay = (ImageView) view.findViewById(R.id.iv_audio_play);
		ivPlay.setOnClickListener(this);
		tvDesc = (TextView) view.findViewById(R.id.tv_audio_des);
		tvPosition = (TextView) view.findViewById(R.id.tv_audio_position);
		tvDuration = (TextView) view.findViewById(R.id.tv_audio_duration);
		seekBar = (SeekBar) view.findViewById(R.id.sb_audio_seek_bar);
		if(seekBar!=null)
			seekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * 子类可以重写这个方法，定制不同的方法
	 */
	protected int getLayoutId(){
		return R.layout.view_audio;
	}

	/**
	 * Also registers this view as the player's event listener, so the player must not be null.
	 */
	public void setPlayer(PlayerProxy player){
		this.player = player;
		player.setPlayerEventListener(this);
	}

	public PlayerProxy getPlayer(){
		return player;
	}

	private TuoMediaSource mediaSource;

	public void setMediaSource(TuoMediaSource mediaSource){
		this.mediaSource = mediaSource;
	}

	/**
	 * 是否设置了封面
	 */
	public boolean setCover(final Uri uri){
		// Loading waits for the next layout pass so the cover's real size is known. The listener
		// removes itself so it runs once, and the image is decoded at 1.5 times the view size: a
		// 200x100 view requests 300x150. Returns true once the load is scheduled, not when it
		// finishes.
		if(uri!=null && sdvCover!=null){
			sdvCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					sdvCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
							.setResizeOptions(new ResizeOptions((int)(sdvCover.getWidth() * 1.5),(int)(sdvCover.getHeight() * 1.5)))
							.build();
					AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
							.setOldController(sdvCover.getController())
							.setImageRequest(request)
							.build();
					sdvCover.setController(controller);
					sdvCover.setVisibility(View.VISIBLE);
				}
			});
			// Forces a layout pass so the listener above fires even if nothing else changes.
			sdvCover.requestLayout();

			return true;
		}
		return false;
	}

	public void setDesc(String desc) {
		if(tvDesc!=null)
			tvDesc.setText(desc);
	}

	/**
	 * During a drag the label previews the target time: progress 25 on a 200000 ms track shows
	 * 50000 ms. When updateProgress sets the bar to 100, which marks the end, the view resets
	 * itself.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		//更新当前进度
		if(tvPosition!=null && fromUser && player!=null){
			tvPosition.setText(TimeUtil.getTimeStr((long)(progress/100.0f * player.getDuration())));
		}else if(!fromUser&&progress==100){
			reset();
		}

	}

	/**
	 * 播放完成，重置播放状态
	 */
	private void reset() {
		ivPlay.setSelected(false);
		seekBar.setProgress(0);
		tvPosition.setText(TimeUtil.getTimeStr(0l));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Seeks only when the drag ends, converting the percentage to ms the same way as the preview
	 * above.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		//跳转到指定播放的位置
		if(player==null)
			return;
		int position = seekBar.getProgress();
		int targetPosition = (int)(position/100.0f * player.getDuration());
		player.seekTo(targetPosition);
	}

	/**
	 * Reads position, buffer and duration in ms from the player, then reschedules itself. Removing
	 * pending callbacks first leaves a single tick pending, even if resume has also posted one.
	 */
	public void updateProgress(){
		long position = 0l,buffered=0l,duration = 0l;
		if(player!=null){
			position = player.getCurrentPosition();
			buffered = player.getBufferedPosition();
			duration = player.getDuration();
		}

		//update duration
		if(tvDuration!=null){
			tvDuration.setText(TimeUtil.getTimeStr(duration));
		}

		//update position
		if(tvPosition!=null){
			tvPosition.setText(TimeUtil.getTimeStr(position));
		}

		//update seekBar
		if(seekBar!=null){
			// The buffered bar rounds up; progress rounds down, so position 30500 of 61000 gives 50,
			// and 100 is reached only at the end.
			seekBar.setSecondaryProgress((int)Math.ceil(buffered * 100.0f / duration));
			seekBar.setProgress((int)(position * 100.0f / duration));
		}

		removeCallbacks(updateProgressAction);
		postDelayed(updateProgressAction, 1000);
	}


	private final Runnable updateProgressAction = new Runnable() {
		@Override
		public void run() {
			updateProgress();
		}
	};


	@Override
	public void onClick(View v) {
		if(ivPlay==v && player != null) {
			if(onBeforePlayClick != null)onBeforePlayClick.click();
			playClick();
        }
	}

	/**
	 * Uses the state codes noted below: playing or buffering pauses, and anything else resumes.
	 * The ended state rewinds to 0 first so playback restarts from the beginning.
	 */
	private void playClick() {
		// 3: 播放中, 2: 缓冲中
		if (player.getState() == 3 ||
				player.getState() == 2) {
			//状态为播放中这暂停
			pause();
		} else {

			//当前状态为已经结束，从头开始播放
			if (player.getState() == 5) {
				player.seekTo(0);
			}

			resume();
		}
	}

	/**
	 * 暂停播放
     */
	public void pause() {
		// Stopping the progress loop first keeps the labels from changing while paused.
		removeCallbacks(updateProgressAction);
		if(player!=null)
			player.pause();
		ivPlay.setSelected(false);
	}

	public void setHasPrepared(boolean hasPrepared) {
		this.hasPrepared = hasPrepared;
	}

	/**
	 * 恢复播放，如果还未初始化音源，首先会事先初始化音源
	 */
	public void resume(){
		// The first resume prepares the media source instead of calling play, so setMediaSource
		// must have been called beforehand.
		if (!hasPrepared) {
			player.prepare(mediaSource);
			hasPrepared = true;
		} else {
			player.play();
		}
		// Starts the one-second progress loop, which updateProgress then keeps reposting.
		postDelayed(updateProgressAction, 1000);
		ivPlay.setSelected(true);
	}


	@Override
	public void OnVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

	}

	@Override
	public void onRenderedFirstFrame() {

	}


	/**
	 * These player callbacks keep the play button's selected state in step with playback events,
	 * including ones this view did not trigger. Each also forwards the event to the state listener
	 * if one is set.
	 */
	@Override
	public void onPlayerStart() {
		ivPlay.setSelected(true);
		if(mPlayerStateChangedListener != null){
			mPlayerStateChangedListener.onPlayerStart();
		}
	}

	@Override
	public void onPlayerStop() {
		ivPlay.setSelected(false);
		if(mPlayerStateChangedListener != null){
			mPlayerStateChangedListener.onPlayerStop();
		}
	}

	@Override
	public void onPlayerResume() {
		ivPlay.setSelected(true);
		if(mPlayerStateChangedListener != null){
			mPlayerStateChangedListener.onPlayerResume();
		}
	}

	@Override
	public void onPlayerPause() {
		ivPlay.setSelected(false);
		if(mPlayerStateChangedListener != null){
			mPlayerStateChangedListener.onPlayerPause();
		}
	}

	@Override
	public void onPlayerLoading() {
		if(mPlayerStateChangedListener != null){
			mPlayerStateChangedListener.onPlayerLoading();
		}
	}

	@Override
	public void onPlayerProgressChanged() {

	}

	@Override
	public void onPlayerSeekTo(long position) {

	}

	@Override
	public void onPlayerError(String msg) {

	}

	@Override
	public void onPlayerReady() {
		if(mPlayerStateChangedListener != null){
			mPlayerStateChangedListener.onPlayerReady();
		}
	}
}
