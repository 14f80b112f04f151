/*
 * Declares the sign-in HTTP endpoints for Retrofit: a GET that reads a plan's clock data and a
 * POST that records a sign-in. Both take the user id in the path and return Observables of
 * TuoResult.
 */
package com.beltetor.solo.plugin.pro.sign_in.data.http;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface VipSignInService {

    @GET("/api/v1.0/users/{userId}/vip/study/plan/clock/data")
    Observable<TuoResult<VipStudyPlanClockDataResponse>> getVipSignInData(@Path("userId") long userId, @Query("planId") long planId);

    /**
     * Here the plan id travels in the request body, not as a query parameter as in the GET.
     */
    @POST("/api/v1.0/users/{userId}/vip/study/plan/clock")
    Observable<TuoResult<VipUserStudyPlanConsoleResponse>> signIn(@Path("userId") long userId, @Body VipSignInBody vipSignInBody);

}
