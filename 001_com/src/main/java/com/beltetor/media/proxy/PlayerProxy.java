/*
 * Wraps an IPlayerProtocol and adds two behaviours around it. For group control, prepare and play
 * first call PlayerFactory.pauseOtherPlayers with this proxy's id. For resume points, prepare
 * reads the position for the URL from PlayerTimeStorage, and stop and release write it back. Every
 * other call goes straight to the protocol, and pause and release also notify an optional
 * OnStopListener.
 */
package com.beltetor.media.proxy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.Timeline;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.state.OnPlayerEventListener;
import com.beltetor.media.state.OnStopListener;
import com.beltetor.media.storage.PlayerTimeStorage;

import java.util.UUID;

public class PlayerProxy {
    private String mUrl;
    private Boolean isToGroup = true;
    private OnStopListener onStopListener;
    private Context mContext;
    private IPlayerProtocol playerProtocol;
    private boolean isToSaveTime = true;
    private String mUUid;

    /**
     * The id is a random UUID followed by the current time in milliseconds; it is what is passed
     * to PlayerFactory to single out this proxy.
     */
    public PlayerProxy(Context context, IPlayerProtocol playerAction, boolean isConfinrload, boolean isToSaveTime) {
        mContext = context;
        playerProtocol = playerAction;
        isToGroup = isConfinrload;//集体调用暂停和开始
        mUUid = UUID.randomUUID().toString() + System.currentTimeMillis();
        this.isToSaveTime = isToSaveTime;
    }

    /**
     * The shorter constructors turn grouping on (two-argument form) and time saving off, so only
     * the four-argument form can enable saving.
     */
    public PlayerProxy(Context context, IPlayerProtocol playerAction) {
        this(context, playerAction, true);
    }

    public PlayerProxy(Context context, IPlayerProtocol playerAction, boolean one) {
        this(context, playerAction, one, false);
    }


    public IPlayerProtocol getPlayerProtocol() {
        return playerProtocol;
    }

    public void setPlayerProtocol(IPlayerProtocol playerProtocl) {
        this.playerProtocol = playerProtocl;
    }

    public String getId() {
        return mUUid;
    }

    /**
     * 获取播放器视图
     * @return
     */
    public View getVideoView() {
        return playerProtocol.getVideoView();
    }

    /**
     * 获取当前播放状态
     * @return
     */
    public int getState() {
        return playerProtocol.getState();
    }

    /**
     * mediaSource must be non-null because its URL is read first. Other players are paused before
     * this one prepares, and the stored position is sought only after prepare, cast to int
     * milliseconds.
     */
    public void prepare(TuoMediaSource mediaSource) {
        mUrl = mediaSource.getUrl();
        if (isToGroup) {//是否归纳的组
            PlayerFactory.pauseOtherPlayers(mUUid);
        }
        playerProtocol.prepare(mediaSource);
        if (!TextUtils.isEmpty(mUrl) && isToSaveTime) {
            long time = PlayerTimeStorage.getInstance(mContext).getTime(mUrl);
            playerProtocol.seekTo((int) time);
        }
    }

    /**
     * 开始播放
     */
    public void play() {
        // Grouping applies again on play, so resuming this player pauses the others.
        if (isToGroup) {
            PlayerFactory.pauseOtherPlayers(mUUid);
        }
        playerProtocol.play();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        playerProtocol.pause();
        // onPause is called only from this method, after the protocol has been paused.
        if (onStopListener != null) {
            onStopListener.onPause();
        }
    }

    public void stop(boolean isContinue) {
        // The flag is passed to the protocol as its reset argument, and the position is saved
        // afterwards.
        playerProtocol.stop(isContinue);
        saveTime();
    }

    /**
     * 跳转到指定位置播放
     *
     * @param positionMs
     */
    public void seekTo(int positionMs) {
        playerProtocol.seekTo(positionMs);
    }

    /**
     * 释放资源，会先移除播放器
     */
    public void release() {
        release(true);
    }

    /**
     * The parameter shadows the field, so removal from the PlayerFactory list depends only on the
     * argument.
     */
    public void release(boolean isToGroup) {
        if (isToGroup) {
            PlayerFactory.removeFromList(this);
        }
        playerProtocol.release();
        if (onStopListener != null) {
            onStopListener.onRelease();
        }
        saveTime();
    }

    private void saveTime() {
        // Example: a duration of 120000 and a position of 100000 leave 20000 ms, more than 10000,
        // so 100000 is stored; at position 115000 only 5000 remain and 0 is stored, so the next
        // prepare starts from the beginning.
        if (isToSaveTime && !TextUtils.isEmpty(mUrl)) {
            long time = 0;
            if (getDuration() - getCurrentPosition() > 1000 * 10)//剩余超过10秒才保存当前位置，否则保存0
                time = getCurrentPosition();
            PlayerTimeStorage.getInstance(mContext).add(mUrl, time);
        }
    }

    /**
     * 获取当前位置
     * @return
     */
    public long getCurrentPosition() {
        return playerProtocol.getCurrentPosition();
    }

    /**
     * 获取缓冲位置
     * @return
     */
    public long getBufferedPosition() {
        return playerProtocol.getBufferedPosition();
    }

    /**
     * 获取视频总长
     * @return
     */
    public long getDuration() {
        return playerProtocol.getDuration();
    }


    /**
     * 获取当前window
     * @return
     */
    public int getWindowIndex() {
        return 0;
    }

    /**
     * 获取当前时间线
     * @return
     */
    public Timeline getCurrentTimeline() {
        return null;

    }


    public void setPlayerEventListener(OnPlayerEventListener eventListener) {
        playerProtocol.setPlayerEventListener(eventListener);
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    public boolean isToSaveTime() {
        return isToSaveTime;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUUid() {
        return mUUid;
    }

    /**
     * 是否是播放状态，包含两个状态，
     * 1.是否开始播放（资源准备好，由暂停播放转为播放）
     * 2.暂停后重新播放
     * @return
     */
    public boolean isPlaying() {
        // Playing means the protocol reports code 2 (started) or 3 (resumed); the paused, stopped
        // and initial codes, or a missing protocol, give false.
        if (playerProtocol != null && (playerProtocol.getState() == 2 || playerProtocol.getState() == 3))
            return true;
        return false;
    }
}
