/*
 * Completes a sign-in from an OAuth response. It starts the NIM login and requests the user
 * profile at the same time, and the IM result does not gate the profile request. When the profile
 * arrives, it is stored in AccountManagerPartner and also copied into the host's AccountManager,
 * so both sides see the same user and token. The code then routes either to channel selection or
 * to the main screen, posts LoginCompleteEvent and finishes the activity. If the request fails,
 * only the progress indicator is hidden and the screen stays open.
 */
package com.beltetor.partner.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.event.LoginCompleteEvent;
import com.beltetor.partner.net.LoaderService;
import com.beltetor.partner.nim.NimLoginHelper;
import com.beltetor.partner.user.dto.OAuthUserResponse;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.partner.utils.PPRouteNativeUtil;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.chat.ChatManager;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;

public class LoginHelper {
    private final String TAG = "LoginHelper";

    public LoginHelper() {}

    /**
     * isNeedToMain decides whether a user who needs no channel selection is sent to the main
     * screen. The activity receives progress changes and is finished on success.
     */
    public void login(final TuoActivity activity, final OAuthUserResponse oAuthUserResponse, final boolean isNeedToMain) {
        // A null response only shows the failure toast: neither the IM login nor the profile
        // request is started.
        if (oAuthUserResponse == null) {
            ToastUtil.showErrorToast("登录失败");
        } else {
            // The user id, as a string, is the IM account. The IM password comes from the same
            // OAuth response.
            NimLoginHelper.getInstance().doLogin(String.valueOf(oAuthUserResponse.getUserId()),
                    oAuthUserResponse.getImPassword(), new NimLoginHelper.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            MLog.d("TAG_LIVE", "NimLogin Success");
                        }

                        @Override
                        public void onFailed(int code) {
                            MLog.d("TAG_LIVE", "NimLogin failed, code = " + code);
                            // Retries once for any code other than 302 or 404. The null callback
                            // means the retry's outcome is never reported and never triggers a
                            // further retry.
                            if (code != 302 && code != 404) {
                                NimLoginHelper.getInstance().doLogin(String.valueOf(oAuthUserResponse.getUserId()),
                                        oAuthUserResponse.getImPassword(), null);
                            }
                        }

                        @Override
                        public void onException() {
                            MLog.d("TAG_LIVE", "NimLogin onException");
                        }
                    });
            LoaderService.Companion.getUserProfile(oAuthUserResponse.getUserId(), new OkHttpRequestCallBack<UserProfileResponse>() {
                @Override
                public void onBizSuccess(UserProfileResponse profileResponse) {
                    // This must be stored before the isStudent check further down, because
                    // isStudent reads this cached profile. savePref true keeps it across restarts.
                    AccountManagerPartner.getInstance().setUserProfile(profileResponse, true);
                    //把PP userId、令牌和用户信息同步到Solo的AccountManager中
                    com.beltetor.solo.dto.OAuthUserResponse userResponse = new com.beltetor.solo.dto.OAuthUserResponse();
                    userResponse.setUserId(profileResponse.getUserInfo().getUserId());
                    // The host's code reads the access token and the user with its counters there too.
                    userResponse.setOAuth2AccessToken(oAuthUserResponse.getoAuth2AccessToken());
                    // fastjson turns both beans into JSONObjects so keys can be added. The counter
                    // gets courseShoppingCartCount = 0, it is nested under "userCounter", and the
                    // whole object is converted to the host's User class, so the key names must
                    // match that class.
                    JSONObject user = (JSONObject) JSON.toJSON(profileResponse.getUserInfo());
                    JSONObject counter = (JSONObject) JSON.toJSON(profileResponse.getUserCounter());
                    // 购物车数量由购物车页面更新，登录时从0开始
                    counter.put("courseShoppingCartCount", 0L);
                    user.put("userCounter", counter);
                    AccountManager.getInstance().setUserProfile(new UserProfile(user.toJavaObject(User.class)), true);
                    // The host's OAuth response takes its user id from the profile's user info,
                    // not from the partner OAuth response.
                    AccountManager.getInstance().initOauth(userResponse);
                    // The host's after-login steps, as its own login screen runs them: the chat account's
                    // sign-in and the host profile (with its role) in place of the one built above.
                    ChatManager.login();
                    UserInfoManager.getInstance().initUserProfile(true);
                    // Channel selection wins over the main screen. In that branch, the Flutter
                    // login flag is not pushed. When neither condition holds, there is no
                    // navigation.
                    if (AccountManagerPartner.getInstance().isStudent() && profileResponse.isNeedSelectChannel()) {
                        FRouter.build("/path/channel_select").navigation();
                    } else if (isNeedToMain) {
                        PPRouteNativeUtil.jump2MainActivityNavigation();
                        AccountManagerPartner.getInstance().updateFlutterDataForLoginStatusChanges();
                    }
                    // Posted on every success path, whichever branch ran, right before the
                    // activity closes.
                    EventBusUtil.post(new LoginCompleteEvent(true));
                    activity.finish();
                }

                @Override
                public void onBizFailure(TuoResult result) {
                    super.onBizFailure(result);
                    // Hiding progress follows the base handling, and the activity stays open so
                    // the user can try again.
                    activity.hideProgress();
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                    activity.hideProgress();
                }
            }, activity);
        }
    }
}
