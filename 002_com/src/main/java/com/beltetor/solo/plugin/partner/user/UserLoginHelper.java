/*
 * Finishes login once an OAuth response is available. It starts the IM login with the user id and
 * IM password, and separately fetches the user profile. When the profile arrives, it is stored,
 * the tab bar opens and an EmptyStatePlaceholder event is posted. Navigation depends only on the
 * profile request, not on the IM login result.
 */
package com.beltetor.solo.plugin.partner.user;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.live.nim.NimLoginHelper;
import com.beltetor.solo.plugin.partner.empty.EmptyStatePlaceholder;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.TuoActivity;

public class UserLoginHelper {

    private final String TAG = "LoginHelper";

    public void loginAfterAuth(final TuoActivity activity, final OAuthUserResponse oAuthUserResponse) {
        // A null response only shows a toast; neither login step runs.
        if (oAuthUserResponse == null) {
            ToastUtils.show("");
            return;
        }
        NimLoginHelper.getInstance().login2(String.valueOf(oAuthUserResponse.getUserId()), oAuthUserResponse.getImPassword(), new NimLoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                Logger.log(TAG, "NimLogin Success");
            }

            @Override
            public void onFailed(int code) {
                Logger.log(TAG, "NimLogin failed, code = " + code);
                // Codes 302 and 404 are left alone. Any other code triggers exactly one retry,
                // with a null callback, so a second failure is not retried here.
                if (code == 302 || code == 404) {
                } else {
                    //如果登录失败，再次尝试登录
                    NimLoginHelper.getInstance().login2(String.valueOf(oAuthUserResponse.getUserId()), oAuthUserResponse.getImPassword(), null);
                }
            }

            @Override
            public void onException() {
                Logger.log(TAG, "NimLogin onException");
            }
        });

        // Issued right after the IM call without waiting for its result; the activity serves as
        // the request tag.
        UserApi.getInstance().fetchUserProfile(oAuthUserResponse.getUserId(), new BizCallback<UserProfileResponse>() {

            @Override
            public void onBizSuccess(UserProfileResponse data) {
                onProfileLoaded(data);
            }

            // Order matters: persist the profile (save = true), then navigate to /app/tabbar with
            // isFromLogin, then post the event.
            public void onProfileLoaded(UserProfileResponse data) {
                UserSession.getInstance().setUserProfile(data, true);
                Router.build("/app/tabbar")
                        .withBoolean("isFromLogin", true)
                        .navigation();
                EventBusUtils.post(new EmptyStatePlaceholder());
            }

            // Both failure paths call the base handler first, then hide the activity's progress
            // indicator.
            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                activity.hideProgress();
            }

            @Override
            public void onSystemFailure(String retCode, String message) {
                super.onSystemFailure(retCode, message);
                activity.hideProgress();
            }
        }, activity);

    }
}
