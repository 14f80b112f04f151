/*
 * Retrofit interface for the Weex config endpoint. Both methods put the id into the same path, and
 * getPartnerConfig also appends its map as query parameters.
 */
package com.beltetor.partner.weex.fragment;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.weex.fragment.dto.WeexUrlResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WeexService {

    @GET("/api/v1.0/weex/{weexId}/conf")
    Observable<TuoResult<WeexUrlResponse>> getConfig(@Path("weexId") Long weexId);

    @GET("/api/v1.0/weex/{weexId}/conf")
    Observable<TuoResult<WeexUrlResponse>> getPartnerConfig(@Path("weexId") Long weexId, @QueryMap Map<String, String> queryData);
}
