/*
 * Picks the ISocial implementation for the requested platform, attaches the callback given at
 * construction, and starts its login with the stored activity. It returns the action so the caller
 * can keep using it.
 */
package com.beltetor.social.dispatcher;

import android.app.Activity;

import com.beltetor.social.action.qq.QQAction;
import com.beltetor.social.action.weibo.WeiboAction;
import com.beltetor.social.action.weixin.WeixinAction;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ISocial;
import com.beltetor.social.listener.LoginCallback;

/**
 * description: 代理分发类
 */
public class LoginDispatcher {
    private Activity mContext;
    private LoginCallback mCallback;

    public LoginDispatcher(Activity context, LoginCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Wechat reuses the object from WeixinAction.getInstance, while Weibo and QQ get a new action
     * on each call. Any other platform throws RuntimeException before a callback is set.
     */
    public ISocial login(Platform platform) {
        ISocial social;
        switch (platform) {
            case Wechat:
                // 微信登录
                social = WeixinAction.getInstance(mContext);
                break;
            case Weibo:
                // 微博登录
                social = new WeiboAction(mContext);
                break;
            case QQ:
                // QQ登录
                if (mContext == null) {
                    throw new RuntimeException(getClass().getSimpleName() + " : The context is null!");
                }
                social = new QQAction(mContext);
                break;
            default:
                throw new RuntimeException(getClass().getSimpleName() + " : Only support QQ, Wechat,Weibo platform ");
        }
        // The callback is attached before login starts, so the action already holds it when login
        // runs.
        social.setLoginCallback(mCallback);
        social.login(mContext);
        return social;
    }

}
