/*
 * Turns a full request URL into an Rx Observable of a TuoResult-wrapped VipHeadMasterResponse
 * through the Retrofit service interface.
 */
package com.beltetor.solo.plugin.pro.class_guide.data;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitProvider;
import com.beltetor.solo.plugin.pro.class_guide.data.http.VipClassGuideQrcodeActivityService;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;

import rx.Observable;

public class VipClassGuideQrcodeActivityDataRepository {


    /**
     * The service is created from the provider on each call, so no instance is cached here.
     */
    public static Observable<TuoResult<VipHeadMasterResponse>> getClassGuideInfo(String url) {
        return RetrofitProvider.getInstance()
                .create(VipClassGuideQrcodeActivityService.class).getClassGuideInfo(url);


    }
}
