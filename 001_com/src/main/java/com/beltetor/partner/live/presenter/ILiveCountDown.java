/*
 * Receives a countdown time together with three lesson flags in one callback.
 */
package com.beltetor.partner.live.presenter;

/**
 * 直播倒计时接口
 */

public interface ILiveCountDown {
    void countDown(long time, boolean modifiedFace, boolean endLesson, boolean finishLesson);
}
