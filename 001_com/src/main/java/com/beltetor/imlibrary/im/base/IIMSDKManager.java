/*
 * Contract for the SDK lifecycle: init takes a context and user id and registers the user status
 * and message listeners; destroyManager frees SDK resources.
 */
package com.beltetor.imlibrary.im.base;

import android.content.Context;

import com.beltetor.imlibrary.im.listener.IMMsgListener;
import com.beltetor.imlibrary.im.listener.IMUserStatusListener;

public interface IIMSDKManager {
    /**
     * 初始化SDK
     */
    void init(Context context, String userId, IMUserStatusListener userStatusListener, IMMsgListener msgListener);

    /**
     * 销毁SDK资源
     */
    void destroyManager();
}
