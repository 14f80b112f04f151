/*
 * Session-state callbacks; TIMSDKManager calls onKickOut when the SDK forces the user offline.
 */
package com.beltetor.imlibrary.im.listener;

public interface IMUserStatusListener {

    void onKickOut();

    /**
     * 离线状态回调
     */
    void onUserDisconnected(int code, String desc);

    /**
     * 在线状态回调
     */
    void onUserConnected();

    /**
     * 用户登录票据过期
     */
    void onUserSigExpired();
}
