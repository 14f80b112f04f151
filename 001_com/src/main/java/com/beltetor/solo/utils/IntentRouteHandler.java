package com.beltetor.solo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beltetor.solo.router.FRouter;

/**
 * 打开启动 Intent 里带的路由: Intent 的 data 或名为 "route" 的路径
 */
public class IntentRouteHandler {

    public static final String EXTRA_ROUTE = "route";

    public static void handleIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        Uri data = intent.getData();
        String route = intent.getStringExtra(EXTRA_ROUTE);
        if (data != null) {
            intent.setData(null);
            FRouter.build(data).navigation(activity);
        } else if (!TextUtils.isEmpty(route)) {
            intent.removeExtra(EXTRA_ROUTE);
            FRouter.build(route).navigation(activity);
        }
    }
}
