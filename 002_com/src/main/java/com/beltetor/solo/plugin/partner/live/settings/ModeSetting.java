package com.beltetor.solo.plugin.partner.live.settings;

/**
 * 直播间事件：切换摄像模式。manual 为 true 表示由本端用户手动切换，false 表示同步自对端。
 */
public class ModeSetting {
    private final int mode;
    private final boolean manual;

    public ModeSetting(int mode, boolean manual) {
        this.mode = mode;
        this.manual = manual;
    }

    public int getMode() {
        return mode;
    }

    public boolean getManual() {
        return manual;
    }
}
