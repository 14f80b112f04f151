/*
 * Receives WeChat SDK results and routes them: login results go to the login callback held by
 * WXHandler, and every other response type goes to its share callback. A successful login carries
 * a code, which is exchanged on an IO thread for an access token and openid; these are then used
 * to fetch the user's profile. The profile is copied into a LoginResponse and delivered on the
 * main thread. The activity finishes at the end of onResp, while the login requests may still be
 * running.
 */
package com.beltetor.social.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.beltetor.social.R;
import com.beltetor.social.action.weixin.WeixinAction;
import com.beltetor.social.bean.LoginResponse;
import com.beltetor.social.config.WeixinConfig;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.social.util.LogUtil;
import com.beltetor.social.wxapi.http.WXRequestModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Written on the IO thread when the token reply arrives, and only used there to request the
     * user info.
     */
    private String mAccessToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to the WeChat API object from WeixinAction, which reports
        // back through onReq or onResp on this activity.
        WeixinAction.getInstance(this).getmApi().handleIntent(getIntent(), this);
    }


    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        // No request type is handled; every request is ignored.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        int result;

        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            final LoginCallback loginCallback = WXHandler.getInstance().getLoginCallback();
            if (resp.errCode == 0) {
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                // The state returned with the code must equal WeixinAction's class name; otherwise
                // the login is reported as failed with the SDK's error string.
                if (sendResp.state.equals(WeixinAction.class.getName())) {
                    try {
                        // The chain is built inside try, so anything thrown while setting it up is
                        // logged rather than propagated.
                        WXRequestModel.getInstance().getAccessTokenObservable(WeixinConfig.getInstance().getAppId(), WeixinConfig.getInstance().getSECRET(), sendResp.code)
                                .flatMap(new Func1<String, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(String token) {
                                        JSONObject strObj = JSON.parseObject(token);
                                        // A token reply that contains errcode is treated as a
                                        // failure, and its errmsg becomes the error message.
                                        if (strObj.containsKey("errcode")) {
                                            // 失败回调由下方的错误处理统一通知
                                            throw new RuntimeException(strObj.getString("errmsg"));
                                        }
                                        mAccessToken = strObj.getString("access_token");
                                        String openid = strObj.getString("openid");
                                        return WXRequestModel.getInstance().getUserInfoObservable(mAccessToken, openid);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String userinfo) {
                                        JSONObject userinfoObject = JSON.parseObject(userinfo);
                                        // A profile reply with errcode is rejected the same way,
                                        // using its errmsg, so no LoginResponse is built.
                                        if (userinfoObject.containsKey("errcode")) {
                                            throw new RuntimeException(userinfoObject.getString("errmsg"));
                                        }
                                        LoginResponse response = new LoginResponse();
                                        // Missing string fields become empty strings. Sex is read
                                        // with getInteger and is not defaulted, so it may be null.
                                        response.setOpenid(userinfoObject.getString("openid") != null ? userinfoObject.getString("openid") : "");
                                        response.setNickname(userinfoObject.getString("nickname") != null ? userinfoObject.getString("nickname") : "");
                                        response.setSex(userinfoObject.getInteger("sex"));
                                        response.setProvince(userinfoObject.getString("province") != null ? userinfoObject.getString("province") : "");
                                        response.setCity(userinfoObject.getString("city") != null ? userinfoObject.getString("city") : "");
                                        response.setCountry(userinfoObject.getString("country") != null ? userinfoObject.getString("country") : "");
                                        response.setHeadimgurl(userinfoObject.getString("headimgurl") != null ? userinfoObject.getString("headimgurl") : "");
                                        response.setUnionid(userinfoObject.getString("unionid") != null ? userinfoObject.getString("unionid") : "");
                                        response.setPlatform(Platform.Wechat);

                                        if (loginCallback != null) {
                                            loginCallback.onSuccess(response);
                                        }

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        if (loginCallback != null) {
                                            // Any error raised in the chain, including the token
                                            // errcode case, reports its message; a null throwable
                                            // gives an empty string.
                                            loginCallback.onFailure(throwable != null ? throwable.getMessage() : "");
                                        }
                                    }
                                });
                    } catch (Throwable t) {
                        LogUtil.e(t.getMessage());
                    }

                } else {
                    loginCallback.onFailure(sendResp.errStr);
                }

            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                String loginCancle = "取消登录";
                loginCallback.onFailure(loginCancle);
            } else {
                loginCallback.onFailure(resp.errStr);
            }

        } else {
            final ShareCallback shareCallback = WXHandler.getInstance().getShareCallback();
            if (shareCallback == null || resp == null) {
                this.finish();
                return;
            }

            // A message resource is chosen for every code but is only shown on the failure path;
            // for example, ERR_AUTH_DENIED reports the deny string.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.wechat_success;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.wechat_cancle;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.wechat_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = R.string.wechat_unsupport;
                    break;
                default:
                    result = R.string.wechat_unknow;
                    break;
            }

            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Success reports the platform stored in WXHandler rather than a fixed value.
                shareCallback.onSuccess(WXHandler.getInstance().getPlatform());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                shareCallback.onCancle();
            } else {
                shareCallback.onFailure(getString(result));
            }

        }
        // Runs right after the async login chain is started, so the activity closes before the
        // token and profile arrive. The callbacks captured in final locals still receive them.
        this.finish();
    }

}
