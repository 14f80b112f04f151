/*
 * Wraps the two sign-in endpoints of VipSignInService. Each call builds the service from
 * RetrofitProvider and fills in the current user id from AccountManager, so callers pass only the
 * plan id and subscribe to the returned Observable.
 */
package com.beltetor.solo.plugin.pro.sign_in.data;

import android.support.annotation.NonNull;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitProvider;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.http.VipSignInBody;
import com.beltetor.solo.plugin.pro.sign_in.data.http.VipSignInService;
import com.beltetor.solo.view.base.AccountManager;

import rx.Observable;

public class VipSignInDataRepository {

    /**
     * planId is unboxed to long for the service call, so a null value throws NullPointerException
     * before any request is built.
     */
    public static Observable<TuoResult<VipStudyPlanClockDataResponse>> getSignInData(@NonNull Long planId) {
        return RetrofitProvider.getInstance().create(VipSignInService.class).getVipSignInData(AccountManager.getInstance().getUserId(), planId);
    }

    public static Observable<TuoResult<VipUserStudyPlanConsoleResponse>> signIn(@NonNull Long planId) {
        return RetrofitProvider.getInstance().create(VipSignInService.class).signIn(AccountManager.getInstance().getUserId(), new VipSignInBody(planId));
    }
}
