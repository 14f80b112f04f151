/*
 * Declares a Retrofit call that posts a PLUploadTokenRequest as the request body to the
 * upload-token endpoint and emits, through an RxJava Observable, a TuoResult holding a list of
 * UploadTokenResponse.
 */
package com.beltetor.solo.plugin.partner.score.upload.api;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.score.upload.dto.PLUploadTokenRequest;
import com.beltetor.solo.plugin.partner.score.upload.dto.UploadTokenResponse;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取上传token
 */
public interface UploadTokenApi {
    @POST("/api/v1.0/upload/tokens")
    Observable<TuoResult<ArrayList<UploadTokenResponse>>> fetchUploadTokens(@Body PLUploadTokenRequest request);
}
