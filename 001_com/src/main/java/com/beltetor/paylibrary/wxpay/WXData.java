/*
 * Process-wide store for the WeChat app id and the latest pay status listener, read and written by
 * WXPayAction.
 */
package com.beltetor.paylibrary.wxpay;

import com.beltetor.paylibrary.OnPayStatusListener;

/**
 * 微信静态数据
 *
 */

public class WXData {
    private static WXData sInstance;
    private String mAppId;
    private OnPayStatusListener mStatusListener;

    public static WXData getInstance() {
        // Created lazily under the class lock; setInstance can replace it, even with null, which
        // the next call re-creates.
        synchronized (WXData.class) {
            if (sInstance == null) {
                synchronized (WXData.class) {
                    sInstance = new WXData();
                }
            }
        }
        return sInstance;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public static void setInstance(WXData instance) {
        sInstance = instance;
    }

    public OnPayStatusListener getStatusListener() {
        return mStatusListener;
    }

    public void setStatusListener(OnPayStatusListener statusListener) {
        mStatusListener = statusListener;
    }
}
