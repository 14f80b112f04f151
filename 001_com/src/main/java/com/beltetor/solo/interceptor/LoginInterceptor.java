/*
 * ARouter interceptor that stops navigation to routes whose extra equals InterceptorConst.C_LOGIN
 * while the account is not authenticated, and opens the login screen instead; every other
 * navigation continues unchanged.
 */
package com.beltetor.solo.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.AccountManager;

@Interceptor(priority = 2)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (postcard.getExtra() == InterceptorConst.C_LOGIN && !AccountManager.getInstance().isUserAuthLogined()) {
            // The login screen is told it was opened by a login requirement; this code does not
            // resume the blocked route.
            FRouter.build("/user/main_login").withBoolean("isFromNeedLogin", true).navigation();
            // Each call ends in exactly one of onInterrupt or onContinue, so the interceptor chain
            // always completes.
            callback.onInterrupt(new RuntimeException("Login required"));
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {

    }
}
