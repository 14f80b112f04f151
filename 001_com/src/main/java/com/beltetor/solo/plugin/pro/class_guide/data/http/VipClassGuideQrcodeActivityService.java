/*
 * Retrofit interface with one GET call whose full address comes from the @Url argument rather than
 * a fixed path.
 */
package com.beltetor.solo.plugin.pro.class_guide.data.http;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface VipClassGuideQrcodeActivityService {

    @GET
    Observable<TuoResult<VipHeadMasterResponse>> getClassGuideInfo(@Url String url);

}
