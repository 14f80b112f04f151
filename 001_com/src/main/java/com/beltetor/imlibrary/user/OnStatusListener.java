/*
 * Callback for the two user-status events that UserManager.setStatusListener forwards from the IM
 * SDK.
 */
package com.beltetor.imlibrary.user;

public interface OnStatusListener {
    /**
     * 断开连接
     */
    void onForceOffline();

    /**
     * 更新票据（usename和usersig）
     */
    void onUserSigExpired();
}
