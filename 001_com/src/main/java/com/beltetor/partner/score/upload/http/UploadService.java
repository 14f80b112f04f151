package com.beltetor.partner.score.upload.http;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.score.upload.dto.PLUploadTokenRequest;
import com.beltetor.solo.plugin.partner.score.upload.dto.UploadTokenResponse;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @className UploadService
 * @Description :上传token接口
 */
public interface UploadService {

    /**
     * Return the upload tokens.
     *
     * @param request upload token request
     * @return A list of token
     */
    @POST("/api/v1.0/upload/tokens")
    Observable<TuoResult<ArrayList<UploadTokenResponse>>> uploadTokens(@Body PLUploadTokenRequest request);
}
