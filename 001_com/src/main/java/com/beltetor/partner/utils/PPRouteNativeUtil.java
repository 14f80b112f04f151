/*
 * Picks the main screen route for the logged-in user: students get APP_MAIN_FLUTTER, others
 * APP_MAIN, and nothing is routed when no one is logged in.
 */
package com.beltetor.partner.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.router.FRouter;

public class PPRouteNativeUtil {

    /**
     * Returns null when not logged in, so callers must check before calling navigation().
     */
    public static Postcard jump2MainActivity() {
        Postcard postcard = null;
        if (!AccountManagerPartner.getInstance().isLogin()) {
            MLog.d("RouteNativeUtil", "no login can not jump");
        } else {
            if (AccountManagerPartner.getInstance().isStudent()) {
                postcard = FRouter.build(RouterNamePartner.APP_MAIN_FLUTTER);
            } else {
                postcard = FRouter.build(RouterNamePartner.APP_MAIN);
            }
        }
        return postcard;
    }

    /**
     * Same choice as jump2MainActivity, but navigates at once.
     */
    public static void jump2MainActivityNavigation() {
        if (!AccountManagerPartner.getInstance().isLogin()) {
            MLog.d("RouteNativeUtil", "no login can not jump");
        } else {
            if (AccountManagerPartner.getInstance().isStudent()) {
                FRouter.build(RouterNamePartner.APP_MAIN_FLUTTER).navigation();
            } else {
                FRouter.build(RouterNamePartner.APP_MAIN).navigation();
            }
        }
    }
}
