/*
 * Wraps one lazily created Zego media player that plays a video path into a TextureView, shared as
 * an app-wide singleton. Commands such as play, pause, resume, stop and seekTo go straight to the
 * player. playerState changes only when the player reports back through its callbacks, so
 * isPlaying and isPausing lag until those events arrive. A single Callback receives start, error,
 * completion and seek events. release tears the player down, and the next setDisplay, play or
 * setVolume call builds a fresh one.
 */
package com.beltetor.partner.live.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.beltetor.library.utils.MLog;
import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.IZegoMediaPlayerVideoPlayCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoVideoDataFormat;

public class PianoVideoManager implements IZegoMediaPlayerCallback, IZegoMediaPlayerVideoPlayCallback {
    /**
     * Cached so getVolume can answer before any player exists. It defaults to 50.
     */
    private int vol = 50;
    public static int STATE_PLAY = 0;
    public static int STATE_PAUSE = 1;
    public static int STATE_STOP = 3;
    /**
     * Starts as STATE_STOP. seekTo is accepted only in the play or pause states.
     */
    private int playerState = STATE_STOP;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private ZegoMediaPlayer mPlayer;

    public void setDisplay(TextureView surface) {
        initIfNecessary();
        if (mPlayer != null) {
            mPlayer.setView(surface);
        }
    }

    public boolean isPausing() {
        return playerState == STATE_PAUSE;
    }

    public boolean isPlaying() {
        return playerState == STATE_PLAY;
    }

    public long getTotalTime() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    public long getCurrentTime() {
        return mPlayer != null ? mPlayer.getCurrentDuration() : 0;
    }

    /**
     * Registers this object as the player callback, which is the only way playerState moves to
     * play or pause.
     */
    private void initIfNecessary() {
        if (mPlayer == null) {
            MLog.d("TAG_MINI_VIDEO", "init Player");
            mPlayer = new ZegoMediaPlayer();
            mPlayer.init(0);
            mPlayer.setCallback(this);
        }
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call.
     */
    private static class LazyHolder {
        public static final PianoVideoManager INSTANCE = new PianoVideoManager();
    }

    public static PianoVideoManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void resetState() {
        playerState = STATE_STOP;
    }

    /**
     * A null path still creates the player but starts nothing. The state turns to play only when
     * onPlayStart fires.
     */
    public void play(Context context, String path) {
        initIfNecessary();
        if (path != null) {
            MLog.d("TAG_MINI_VIDEO", "start player -> path =" + path);
            mPlayer.start(path, false);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            MLog.d("TAG_MINI_VIDEO", "stop player");
            mPlayer.stop();
        }
    }

    public void pause(){
        if(mPlayer != null){
            MLog.d("TAG_MINI_VIDEO", "pause player");
            mPlayer.pause();
        }
    }

    public void resume(){
        if(mPlayer != null){
            MLog.d("TAG_MINI_VIDEO", "resume player");
            mPlayer.resume();
        }
    }

    /**
     * Ignored while stopped, including right after play and before onPlayStart arrives.
     */
    public void seekTo(int position) {
        if ((isPausing() || isPlaying()) && mPlayer != null) {
            MLog.d("TAG_MINI_VIDEO", "seekTo player -> position =" + position);
            mPlayer.seekTo(position);
        }
    }

    public int getVolume() {
        return vol;
    }

    public void setVolume(int vol) {
        MLog.d("TAG_MINI_VIDEO", "setVolume -> vol =" + vol);
        this.vol = vol;
        initIfNecessary();
        if (mPlayer != null)
            mPlayer.setVolume(vol);
    }

    /**
     * The player is set to null so later calls create a new one. The saved vol and the callback
     * are kept, and vol is not applied to the new player until setVolume runs.
     */
    public void release() {
        if (mPlayer != null) {
            MLog.d("TAG_MINI_VIDEO", "release player");
            mPlayer.uninit();
            mPlayer = null;
            playerState = STATE_STOP;
        }
    }

    @Override
    public void onPlayStart() {
        playerState = STATE_PLAY;
        MLog.d("TAG_MINI_VIDEO", "onPlayStart");
        if(callback != null){
            callback.onStartPlay();
        }
    }

    /**
     * A resume is reported to the callback as a start, just like onPlayStart.
     */
    @Override
    public void onPlayResume() {
        MLog.d("TAG_MINI_VIDEO", "onPlayResume");
        playerState = STATE_PLAY;
        if(callback != null){
            callback.onStartPlay();
        }
    }

    /**
     * Pause and stop events change the state without notifying the callback.
     */
    @Override
    public void onPlayPause() {
        MLog.d("TAG_MINI_VIDEO", "onPlayPause");
        playerState = STATE_PAUSE;
    }

    @Override
    public void onPlayError(int errorCode) {
        MLog.d("TAG_MINI_VIDEO", "onPlayError code =" + errorCode);
        playerState = STATE_STOP;
        if(callback != null){
            callback.onPlayError();
        }
    }

    @Override
    public void onPlayStop() {
        MLog.d("TAG_MINI_VIDEO", "onPlayStop");
        playerState = STATE_STOP;
    }

    @Override
    public void onBufferBegin() {
        MLog.d("TAG_MINI_VIDEO", "onBufferBegin");
    }

    @Override
    public void onBufferEnd() {
        MLog.d("TAG_MINI_VIDEO", "onBufferEnd");
    }

    @Override
    public void onVideoBegin() {
        MLog.d("TAG_MINI_VIDEO", "onVideoBegin");
    }

    @Override
    public void onAudioBegin() {
        MLog.d("TAG_MINI_VIDEO", "onAudioBegin");
    }

    @Override
    public void onSnapshot(Bitmap bitmap) {
        MLog.d("TAG_MINI_VIDEO", "onSnapshot");
    }

    @Override
    public void onPlayEnd() {
        MLog.d("TAG_MINI_VIDEO", "onPlayEnd");
        playerState = STATE_STOP;
        if(callback != null){
            callback.onPlayComplete();
        }
    }

    @Override
    public void onPlayVideoData(byte[] bytes, int i, ZegoVideoDataFormat zegoVideoDataFormat) {
    }

    @Override
    public void onSeekComplete(int i, long l) {
        MLog.d("TAG_MINI_VIDEO", "onSeekComplete ");
        if(callback != null){
            callback.onSeekComplete();
        }
    }

    /**
     * A single listener set through setCallback. Because the manager is shared, a later
     * setCallback replaces the earlier listener.
     */
    public interface Callback{
        void onPlayComplete();

        void onSeekComplete();

        void onStartPlay();

        void onPlayError();

        void onPrepareFailed();
    }
}
