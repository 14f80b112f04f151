package com.beltetor.solo.view.welcome;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.FPluginActionCallback;
import com.beltetor.solo.plugin.PluginManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.global.EnvironmentUtils;

/**
 * Start-up steps shared by the launch screens: the router, the environment and the plugins.
 */
public class WelcomeHelper {

    /**
     * Runs before the launch screen's first route, so the router is ready for it.
     */
    public static void init() {
        FRouter.init(ActivityHolder.getApplication());
    }

    /**
     * Test environments get the router's log and debug mode.
     */
    public static void initEnvironment(Context context, String environment) {
        Logger.log("TAG_START", "WelcomeHelper->initEnvironment " + environment);
        if (EnvironmentUtils.isTestServer()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
    }

    public static void loadPlugin(Context context, FPluginActionCallback callback) {
        PluginManager.getInstance().loadPlugins(context, callback);
    }
}
