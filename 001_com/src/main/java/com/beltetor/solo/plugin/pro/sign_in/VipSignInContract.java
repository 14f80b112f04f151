/*
 * Pairs the sign-in screen's presenter and view. The presenter loads a plan's clock-in data and
 * signs in, and the view shows that data or a share panel.
 */
package com.beltetor.solo.plugin.pro.sign_in;

import android.support.annotation.NonNull;

import com.beltetor.solo.base.IPresenter;
import com.beltetor.solo.base.IView;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;

public interface VipSignInContract {

    interface Presenter extends IPresenter<View> {

        void getServerData(Long planId);

        void signIn(long planId);
    }

    interface View extends IView {

        void showSignInData(@NonNull VipStudyPlanClockDataResponse response);

        void showSharePanel();
    }
}
