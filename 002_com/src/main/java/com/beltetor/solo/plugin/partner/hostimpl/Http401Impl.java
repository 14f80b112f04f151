/*
 * Handles HTTP 401 responses for the host. A "multi login" error body shows its description and
 * opens mobile login at once. Requests whose URL ends with a given string resource are ignored.
 * Other bodies go to dispatchResult, which refreshes the token when the body is not JSON or
 * reports an expired token, and otherwise hands the body back to the request's callback.
 * refreshTokenOrLogin clears the session, posts the refresh token to the OAuth token endpoint and
 * stores the new user on success. It opens login when there is no user or the refresh fails.
 */
package com.beltetor.solo.plugin.partner.hostimpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.Logger;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.hostInterface.IHttp401;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;
import com.beltetor.solo.plugin.partner.user.login.ActivityMobileLogin;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import java.util.HashMap;
import java.util.Map;

public class Http401Impl implements IHttp401 {

    @SuppressWarnings("unchecked")
    @Override
    public void handle401(BizCallback okHttpRequestCallBack, String requestUrl, String result) {
        Logger.log("TAG_HTTP", "Http401PartnerImpl->handle401 ");
        // A body that fails to parse as JSON is only logged here, and control falls through to the
        // normal dispatch below.
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.containsKey("error") && "multi login".equals(jsonObject.getString("error"))) {
                if (jsonObject.containsKey("error_description")) {
                    ToastUtils.show(jsonObject.getString("error_description"));
                }
                ActivityMobileLogin.startActivityMobileLogin();
                return;
            }
        } catch (Exception e) {
            Logger.log("TAG_HTTP", "OkHttpRequestCallBack->handleFailedResponse " + e.getMessage());
        }

        //以该字符串资源结尾的请求不做处理
        String string = ActivityHolder.getContext().getString(2134377591);
        // These requests get no dispatch, no token refresh and no toast.
        if (requestUrl.endsWith(string)) {
            return;
        }
        // Any exception while dispatching, such as a parse failure against the callback's type,
        // ends in a login prompt toast and not a crash.
        try {
            dispatchResult(okHttpRequestCallBack, requestUrl, result);
        } catch (Exception e) {
            ToastUtils.show("请登录");
            e.printStackTrace();
        }
    }

    private void dispatchResult(BizCallback okHttpRequestCallBack, String requestUrl, String result) {

        // An empty or null body is dropped without calling the callback.
        if (!StringUtils.isNotEmpty(result)) {
            return;
        }
        if (!result.startsWith("{")) {
            // result不是json
            refreshTokenOrLogin();
        } else {
            // result是json
            TypeReference typeReference = okHttpRequestCallBack.getTypeReference();
            if (typeReference != null) {
                TuoResult responseResult = (TuoResult) JSON.parseObject(result, typeReference);
                // Example: a body of {"status":0,"error":"invalid_token"} gets a refresh. A status
                // of 0 with any other error goes to handleResponse, as does any status other than
                // 2000 or 2009.
                if (responseResult.getStatus() == 2000 || responseResult.getStatus() == 2009 || (responseResult.getStatus() == 0 && "invalid_token".equals(responseResult.getError()))) {
                    // token过期
                    refreshTokenOrLogin();
                } else {
                    // token没过期
                    okHttpRequestCallBack.handleResponse(requestUrl, result);
                }
            } else {
                // typeReference==null
                okHttpRequestCallBack.handleResponse(requestUrl, result);
            }
        }
    }

    /**
     * 刷新token or 跳转登录界面
     */
    private void refreshTokenOrLogin() {
        String refreshTokenUrl = new StringBuilder(EnvironmentUtils.getServerUrl()).append("/api/v1.0/oauth/token").toString();
        // With no stored OAuth user there is no refresh token to use, so login is the only way on.
        if (UserSession.getInstance().getOAuthUser() == null) {
            ActivityMobileLogin.startActivityMobileLogin();
        } else {
            String refresh_token = UserSession.getInstance().getOAuthUser().getoAuth2AccessToken().getRefresh_token();
            Map<String, String> params = new HashMap<String, String>();
            params.put("grant_type", "refresh_token");
            params.put("refresh_token", refresh_token);
            //刷新token前清空本地登录信息
            UserSession.getInstance().clear();
            // The session was cleared just above, before the request is sent. If the refresh
            // fails, the user stays logged out and login opens from onBizFailure or
            // onSystemFailure.
            BizCallback okHttpRequestCallBack = new BizCallback<OAuthUserResponse>() {
                @Override
                public void onBizSuccess(OAuthUserResponse data) {
                    saveRefreshedUser(data);
                }

                public void saveRefreshedUser(OAuthUserResponse data) {
                    Logger.log("TAG_HTTP", "refresh token success");
                    // On success the refreshed user becomes the session's OAuth user. The request
                    // that got the 401 is not sent again here.
                    UserSession.getInstance().setOAuthUser(data);
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    Logger.log("TAG_HTTP", "refresh token onBizFailure");
                    ActivityMobileLogin.startActivityMobileLogin();
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    Logger.log("TAG_HTTP", "refresh token onSystemFailure");
                    ActivityMobileLogin.startActivityMobileLogin();
                }

            };
            // The TypeReference tells NetClient to parse the reply as a TuoResult wrapping
            // OAuthUserResponse, which is what onBizSuccess receives.
            NetClient.getInstance().request("POST", refreshTokenUrl, params, okHttpRequestCallBack, null, new TypeReference<TuoResult<OAuthUserResponse>>() {
            });
        }
    }

}
