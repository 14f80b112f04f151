package com.beltetor.solo.net;

import android.os.Build;

/**
 * 客户端请求和 WebView 的 User-Agent 里附带的公共信息
 */
public class FingerHttpClientInfo {

    public static String getCommonAgent() {
        return " os/android" + Build.VERSION.RELEASE + " model/" + Build.MODEL;
    }
}
