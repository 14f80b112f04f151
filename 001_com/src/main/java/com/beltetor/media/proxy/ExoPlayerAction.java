/*
 * Adapts a SimpleExoPlayer to IPlayerProtocol: control calls go straight to the player, and the
 * player's callbacks become OnPlayerEventListener events. onPlayerStateChanged combines
 * ExoPlayer's ready, buffering, idle and ended states with playWhenReady into its own codes for
 * start, resume, pause and stop. It keeps these codes in mPlaybackState, which getState exposes.
 * getVideoView builds a TextureView, lets the player attach to it and then sits between the view
 * and the player's own surface listener. It keeps the first SurfaceTexture alive so the video
 * survives the view being detached and reattached, and release frees that texture.
 */
package com.beltetor.media.proxy;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.state.OnPlayerEventListener;

import java.util.List;

public class ExoPlayerAction implements IPlayerProtocol, SimpleExoPlayer.VideoListener, ExoPlayer.EventListener, TextRenderer.Output, TextureView.SurfaceTextureListener {
    private final String TAG = "ExoPlayerAction";
    private Context mContext;
    private SimpleExoPlayer player;

    //PlaybackState: -1 初始, 2 开始, 3 恢复, 4 暂停, 5 停止
    private int mPlaybackState = -1;
    /**
     * Set true again on stop; while it is true, a READY state with playWhenReady off switches
     * playWhenReady on, which is what starts playback after prepare.
     */
    private boolean isFirstPlay = true;//是否第一次播放(调用了播放，说明不是第一次播放)

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Only swaps the reference; the listeners registered in the constructor stay on the player
     * passed there.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /**
     * The player must be non-null; registering this object for video, text and state events is
     * what drives every callback below.
     */
    public ExoPlayerAction(Context context, SimpleExoPlayer simpleExoPlayer) {
        mContext = context;
        this.player = simpleExoPlayer;
        player.setVideoListener(this);
        player.setTextOutput(this);
        player.addListener(this);
    }

    private OnPlayerEventListener mPlayerEventListener;

    public void setPlayerStateChangedListener(OnPlayerEventListener onPlayerEventListener) {
        mPlayerEventListener = onPlayerEventListener;
    }

    /**
     * Each call makes a new TextureView. The listener read after setVideoTextureView is the one
     * the player installed on the view; it is kept and then replaced by this object, so surface
     * events pass through here before reaching the player.
     */
    @Override
    public View getVideoView() {
        ViewGroup.LayoutParams videoLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textureView = new TextureView(mContext);
        textureView.setLayoutParams(videoLayoutParams);
        player.setVideoTextureView(textureView);
        mSuperSurfaceTextureListener = textureView.getSurfaceTextureListener();
        textureView.setSurfaceTextureListener(this);
        return textureView;
    }

    @Override
    public int getState() {
        return mPlaybackState;
    }

    @Override
    public void prepare(TuoMediaSource mediaSource) {
        // A null source, or one whose wrapped object is not an ExoPlayer MediaSource, is ignored
        // and nothing is prepared.
        if (mediaSource != null && mediaSource.getMediaSource() != null) {
            Object mmsource = mediaSource.getMediaSource();
            if (mmsource instanceof MediaSource) {
                player.prepare((MediaSource) mmsource);
            }
        }
    }

    @Override
    public void play() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void stop(boolean reset) {
        player.stop(reset);
    }

    @Override
    public void seekTo(int position) {
        player.seekTo(position);
        // The listener is told once the seek is issued, not when it completes.
        if (mPlayerEventListener != null)
            mPlayerEventListener.onPlayerSeekTo(position);
    }

    @Override
    public void release() {
        // The SurfaceTexture is released here because onSurfaceTextureDestroyed returns false, so
        // the TextureView does not free it.
        player.stop();
        player.release();
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setPlayerEventListener(OnPlayerEventListener listener) {
        // Only one listener is held; a later call replaces the earlier one.
        setPlayerStateChangedListener(listener);
    }

    /**
     * 视频帧显示的大小改变接口实现
     *
     * @param width
     * @param height
     * @param unappliedRotationDegrees
     * @param pixelWidthHeightRatio
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (null != mPlayerEventListener) {
            mPlayerEventListener.OnVideoSizeChanged(width,height,unappliedRotationDegrees,pixelWidthHeightRatio);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (mPlayerEventListener != null)
            mPlayerEventListener.onRenderedFirstFrame();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * 播放状态的主回调接口.
     * 这里可监听内置的（4个）状态变化,并判断出纯播放和暂停状态，触发自定义的回调，
     * 判断是否需要重新开始播放.
     *
     * @param playWhenReady
     * @param playbackState
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Progress is reported on every state change, before the change is classified.
        if (mPlayerEventListener != null)
            mPlayerEventListener.onPlayerProgressChanged();
        // Start means ready with playWhenReady set, coming from the initial or stopped code.
        // Example: after prepare the player first reports READY with playWhenReady off, the last
        // branch turns it on, and the next callback lands here, moving -1 to 2.
        if (playbackState == Player.STATE_READY && playWhenReady && (mPlaybackState == -1 || mPlaybackState == 5)) {
            if (mPlayerEventListener != null)
                mPlayerEventListener.onPlayerStart();
            mPlaybackState = 2;
            Log.d(TAG, "state = start");
            isFirstPlay = false;
        } else if (playbackState == Player.STATE_READY && playWhenReady && mPlaybackState == 4) {
            // Resume only follows a pause, so a paused player becomes 3 rather than 2.
            if (mPlayerEventListener != null)
                mPlayerEventListener.onPlayerResume();
            mPlaybackState = 3;
            Log.d(TAG, "state = resume");
        } else if (!playWhenReady && (mPlaybackState == 2 || mPlaybackState == 3)) {
            // Pause is chosen whenever playWhenReady drops after a start or resume, whatever the
            // ExoPlayer state, so this test comes before the idle and ended check.
            if (mPlayerEventListener != null)
                mPlayerEventListener.onPlayerPause();
            mPlaybackState = 4;
            Log.d(TAG, "state = pause");
        } else if ((playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE)) {
            // Stop is reported once per run; playWhenReady is cleared and isFirstPlay set, so the
            // next READY after a new prepare restarts playback through the last branch.
            if (mPlaybackState != 5) {
                mPlaybackState = 5;
                if (mPlayerEventListener != null) mPlayerEventListener.onPlayerStop();
                player.setPlayWhenReady(false);
                Log.d(TAG, "state = stop");
                isFirstPlay = true;
            }
        } else if (playbackState == Player.STATE_BUFFERING) {
            // Buffering leaves mPlaybackState unchanged.
            if (mPlayerEventListener != null) mPlayerEventListener.onPlayerLoading();
            Log.d(TAG, "state = loading");
        } else if (playbackState == Player.STATE_READY) {
            // Reached for a READY state that matched none of the branches above, such as after
            // prepare with playWhenReady off or after a seek while playing; only the first case
            // has isFirstPlay set.
            if (mPlayerEventListener != null) mPlayerEventListener.onPlayerReady();
            Log.d(TAG, "state = ready");
            if (isFirstPlay)
                player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * 播放出错回调接口
     *
     * @param error
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (mPlayerEventListener != null) {
            // The message comes from the error's cause, or is empty when the error, its cause or
            // the cause's message is null.
            String message = (error != null && error.getCause() != null && error.getCause().getMessage() != null) ? error.getCause().getMessage() : "";
            mPlayerEventListener.onPlayerError(message);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * 字幕显示的回调
     *
     * @param cues
     */
    @Override
    public void onCues(List<Cue> cues) {

    }



    /**surface相关代码*/

    private TextureView textureView;
    /**
     * The player's own surface listener, captured in getVideoView; surface callbacks are forwarded
     * to it.
     */
    @SuppressWarnings("deprecation")
    private TextureView.SurfaceTextureListener mSuperSurfaceTextureListener;
    /**
     * The first texture the view produced, kept until release.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Set once the player has been handed the texture, so later attachments do not hand it over
     * again.
     */
    private boolean isBlockSurface;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // On the first availability the new texture is kept; on a later one, as after the view is
        // reattached, the saved texture is put back into the view so frames continue on the
        // surface the player already holds.
        if (mSurfaceTexture == null){
            mSurfaceTexture = surface;
        } else {
            textureView.setSurfaceTexture(mSurfaceTexture);
        }
        if (!isBlockSurface) {//内部需要suface的时候抛出去
            isBlockSurface = true;
            //调用具体的view事件
            mSuperSurfaceTextureListener.onSurfaceTextureAvailable(mSurfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Size and update events are passed through unchanged.
        mSuperSurfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        //return false代表surface并没有销毁的，surface的销毁工作由我们自己完成
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        mSuperSurfaceTextureListener.onSurfaceTextureUpdated(surface);
    }
}
