/*
 * Lazily created singleton that gives access to the upload-token endpoint. The Retrofit client is
 * taken from HttpEngine for the configured base URL when the instance is constructed, and the
 * UploadService proxy is built from it on first use. getUploadTokensSync hands back the service's
 * Observable as it is, so no request is sent until a caller subscribes.
 */
package com.beltetor.uploader.network;

import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.bean.UploadTokenResponse;
import com.beltetor.uploader.util.mvp.BaseModel;
import com.beltetor.uploader.util.network.HttpEngine;
import com.beltetor.uploader.util.network.HttpUrlFactory;
import com.beltetor.uploader.util.network.http.HttpResult;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class UploadModel extends BaseModel {

    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread can see
     * a half-constructed instance.
     */
    private static volatile UploadModel instance;
    public static final String TAG = UploadModel.class.getSimpleName();

    /**
     * Initialized during construction, so the HttpEngine lookup happens on the first getInstance
     * call.
     */
    private Retrofit retrofit = HttpEngine.getInstance().getRetrofit(HttpUrlFactory.getUrl());
    private UploadService uploadService;

    @Override
    public void destroy() {

    }

    public static UploadModel getInstance() {
        if (instance == null) {
            synchronized (UploadModel.class) {
                if (instance == null) {
                    instance = new UploadModel();
                }
            }
        }
        return instance;
    }

    public Observable<HttpResult<ArrayList<UploadTokenResponse>>> getUploadTokensSync(
            Long userId
            , Integer bizType
            , ArrayList<UploadTokenRequest> uploadTokenRequest) {
        return getService().uploadTokens(userId, bizType, uploadTokenRequest);
    }

    public UploadService getService() {
        if (uploadService == null) {
            uploadService = retrofit.create(UploadService.class);
        }
        return uploadService;
    }

    public Retrofit getRetrofit() {
        return this.retrofit;
    }
}
