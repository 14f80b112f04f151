/*
 * Display-mode callbacks; the controller reads getLastWindowModeState to pick normal (0) or
 * small-window (2) when leaving full screen.
 */
package com.beltetor.media.controller;

public interface OnScreenListener {

    /**
     * 将切换为全屏
     */
    void setFullMode();

    /**
     * 退出全屏时,直接返回正常显示
     */
    void setNormalMode();

    /**
     * 退出全屏到退到小窗模式
     */
    void setWindowMode();

    /**
     * 获取上次窗口模式
     */
    int getLastWindowModeState();
}
