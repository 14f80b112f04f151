package com.beltetor.media.proxy;

import android.view.View;

import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.state.OnPlayerEventListener;

/**
 * Player operations used by PlayerProxy. Positions and durations are in milliseconds. In
 * ExoPlayerAction, getState returns -1 (initial), 2 (start), 3 (resume), 4 (pause) or 5 (stop).
 */
public interface IPlayerProtocol {

    /**
     * 获取当前video视图
     * @return
     */
    View getVideoView();

    /**
     * 获取当前播放状态
     * @return
     */
    int getState();

    /**
     * 准备视频资源
     * @param mediaSource
     */
    void prepare(TuoMediaSource mediaSource);

    /**
     * 开始播放
     */
    void play();

    /**
     * 暂停
     */
    void pause();

    /**
     * 停止播放
     * @param resetPosition
     */
    void stop(boolean resetPosition);

    /**
     * 跳转到指定位置播放
     *
     * @param position
     */
    void seekTo(int position);

    /**
     * 释放资源
     */
    void release();

    /**
     * 获取当前位置
     * @return
     */
    long getCurrentPosition();

    /**
     * 获取缓冲位置
     * @return
     */
    long getBufferedPosition();

    /**
     * 获取资源长度
     * @return
     */
    long getDuration();

    /**
     * 设置播放状态监听器
     * @param listener
     */
    void setPlayerEventListener(OnPlayerEventListener listener);
}
