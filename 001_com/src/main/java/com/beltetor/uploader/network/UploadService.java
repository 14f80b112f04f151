/*
 * Retrofit declaration of one POST that asks for upload tokens for a user. userId fills the path
 * segment, bizType goes into the query string and the request list becomes the body.
 */
package com.beltetor.uploader.network;

import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.bean.UploadTokenResponse;
import com.beltetor.uploader.util.network.http.HttpResult;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UploadService {

    /**
     * The leading slash makes this path absolute, so it replaces any path part of the Retrofit
     * base URL.
     */
    @POST("/api/v1.0/users/{userId}/upload/tokens")
    Observable<HttpResult<ArrayList<UploadTokenResponse>>> uploadTokens(
            @Path("userId") Long userId
            , @Query("bizType") Integer bizType
            , @Body ArrayList<UploadTokenRequest> uploadTokenRequest);
}
