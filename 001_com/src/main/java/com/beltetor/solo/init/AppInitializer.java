package com.beltetor.solo.init;

import android.app.Application;

import com.beltetor.solo.router.FRouter;

/**
 * Starts what every product needs before its first screen: the router.
 */
public class AppInitializer {

    public static void init(Application application) {
        FRouter.init(application);
    }
}
