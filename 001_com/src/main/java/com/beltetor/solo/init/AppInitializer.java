package com.beltetor.solo.init;

import android.app.Activity;
import android.app.Application;

import com.beltetor.library.ActivityHolder;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Starts what every product needs before its first screen: the router, and toasts shown over the
 * top activity that ActivityHolder tracks.
 */
public class AppInitializer {

    public static void init(Application application) {
        FRouter.init(application);
        ToastUtil.init(new ToastUtil.IApplication() {
            @Override
            public WeakReference<Activity> getTopActivity() {
                return new WeakReference<>(ActivityHolder.getTopActivity());
            }
        });
    }
}
