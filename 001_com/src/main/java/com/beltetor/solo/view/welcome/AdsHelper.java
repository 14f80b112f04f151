package com.beltetor.solo.view.welcome;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.dto.ResourceResponse;

import rx.Subscriber;

/**
 * 闪屏广告：本地缓存的广告配置和服务端广告请求都由 SplashAdsHelper 完成，这里是闪屏页使用的名字。
 */
public class AdsHelper extends SplashAdsHelper {

    /**
     * 闪屏页在 attach 之前创建本类，此时 context 为 null，改用 Application
     */
    public AdsHelper(Context context) {
        super(context != null ? context : AppHolder.getApplication());
    }

    /**
     * 本地有效期内的广告，没有时返回 null
     */
    public ResourceResponse loadLocalAds() {
        return getResourceFromLocal();
    }

    public boolean hasAds() {
        return isAdsResourceGot();
    }

    /**
     * 向服务端请求广告，请求结束后通知 subscriber
     */
    public void requestAds(Subscriber<? super ResourceResponse> subscriber) {
        getResourceFromServer(subscriber);
    }

    /**
     * 在 container 中显示广告，广告被点击时把跳转的 Intent 交给 subscriber
     */
    public void displayAds(RelativeLayout container, Subscriber<? super Intent> subscriber) {
        showAdsView(container, subscriber);
    }
}
