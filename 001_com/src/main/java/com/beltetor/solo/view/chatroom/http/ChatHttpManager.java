/*
 * Lazily creates a single shared manager that issues chat-related HTTP calls through the shared
 * OkHttpUtils instance. getSig sends an asynchronous GET to the signature URL from ResStringUtil.
 * It hands the response to the caller's callback, typed as TencentTlsUser through
 * TypeReferenceList.tencentTlsRes.
 */
package com.beltetor.solo.view.chatroom.http;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

public class ChatHttpManager {
    public static final String TAG = ChatHttpManager.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ChatHttpManager instance;
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public static ChatHttpManager getInstance() {
        if (instance == null) {
            synchronized (ChatHttpManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (instance == null) {
                    instance = new ChatHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取签名信息
     */
    public void getSig(Context context, OkHttpRequestCallBack<TencentTlsUser> urlListener) {
        String url = ResStringUtil.getSig();
        okHttpUtils.sendAsync("GET", url, null, urlListener, null, TypeReferenceList.tencentTlsRes);
    }
}
