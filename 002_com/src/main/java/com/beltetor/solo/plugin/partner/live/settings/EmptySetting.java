package com.beltetor.solo.plugin.partner.live.settings;

/**
 * 直播间事件：清空当前设置（无数据）。
 */
public class EmptySetting {
}
