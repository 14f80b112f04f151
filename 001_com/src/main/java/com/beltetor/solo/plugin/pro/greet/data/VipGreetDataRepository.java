/*
 * Static access point for the greeting screen's data. It builds the Retrofit service on each call
 * to fetch console data for the signed-in user and a plan. It passes reads and writes of the
 * guide-shown flag to VipGuidePreUtil.
 */
package com.beltetor.solo.plugin.pro.greet.data;

import android.support.annotation.NonNull;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitProvider;
import com.beltetor.solo.plugin.pro.db.VipGuidePreUtil;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.plugin.pro.greet.data.http.VipGreetService;
import com.beltetor.solo.view.base.AccountManager;

import rx.Observable;

public class VipGreetDataRepository {
    public static Observable<TuoResult<VipUserStudyPlanConsoleResponse>> getGreetData(@NonNull Long planId) {
        VipGreetService service = RetrofitProvider.getInstance().create(VipGreetService.class);
        // The user id is read at call time. planId is unboxed to long for the path, so it must not
        // be null.
        return service.getVipGreetData(AccountManager.getInstance().getUserId(), planId);
    }

    public static boolean isShowedGreetGuide() {
        return VipGuidePreUtil.isShowedGreetGuide();
    }

    public static void setShowedGreetGuide() {
        VipGuidePreUtil.setShowedGreetGuide();
    }
}
