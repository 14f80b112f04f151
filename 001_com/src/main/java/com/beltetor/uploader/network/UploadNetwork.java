package com.beltetor.uploader.network;

import com.beltetor.uploader.util.network.HttpEngine;
import com.beltetor.uploader.util.network.HttpUrlFactory;

import retrofit2.Retrofit;

/**
 * 上传库的网络入口，Retrofit 按当前的服务地址（HttpUrlFactory.getUrl）取得
 */
public class UploadNetwork {
    private static final UploadNetwork INSTANCE = new UploadNetwork();

    public static UploadNetwork getInstance() {
        return INSTANCE;
    }

    public Retrofit getRetrofit() {
        return HttpEngine.getInstance().getRetrofit(HttpUrlFactory.getUrl());
    }
}
