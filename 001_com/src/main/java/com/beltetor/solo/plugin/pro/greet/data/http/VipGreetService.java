/*
 * Retrofit declaration of the one GET request that returns a user's console data for one study
 * plan, with both ids placed in the path.
 */
package com.beltetor.solo.plugin.pro.greet.data.http;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface VipGreetService {
    @GET("/api/v1.0/users/{user}/vip/study/plan/{plan}/console")
    Observable<TuoResult<VipUserStudyPlanConsoleResponse>> getVipGreetData(@Path("user") long userId, @Path("plan") long planId);

}
