package com.beltetor.social.listener;

import com.beltetor.social.emun.Platform;

/**
 * description: 分享回调
 */
public interface ShareCallback {

    void onSuccess(Platform platform);

    void onFailure(String msg);

    void onCancle();
}
