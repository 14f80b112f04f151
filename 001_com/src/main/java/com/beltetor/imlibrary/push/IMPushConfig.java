/*
 * Wraps two calls on the IM SDK singleton for offline push. One builds a settings object holding
 * only the enabled flag and applies it; the other registers the listener the SDK calls for offline
 * pushes.
 */
package com.beltetor.imlibrary.push;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushSettings;

public class IMPushConfig {

    /**
     * 设置离线推送是否开启
     */
    public static void setOfflineEnabel(boolean isOfflineEnable) {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(isOfflineEnable);
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    /**
     * 设置离线推送接口
     */
    public static void setOfflinePushListener(TIMOfflinePushListener listener) {
        TIMManager.getInstance().setOfflinePushListener(listener);
    }
}
