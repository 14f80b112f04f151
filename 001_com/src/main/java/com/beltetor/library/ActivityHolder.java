package com.beltetor.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 持有 Application，并通过 ActivityLifecycleCallbacks 记录当前存活的 Activity 栈。
 */
public class ActivityHolder {

    private static Application sApplication;
    private static final ArrayList<Activity> sActivities = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (sActivities) {
                sActivities.remove(activity);
                sActivities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // 回到前台的页面移到栈顶
            synchronized (sActivities) {
                sActivities.remove(activity);
                sActivities.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (sActivities) {
                sActivities.remove(activity);
            }
        }
    };

    /**
     * 在 Application.onCreate 中调用；重复调用只注册一次。
     */
    public static void init(Application application) {
        if (application == null || sApplication == application) {
            return;
        }
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getAppContext() {
        return sApplication == null ? null : sApplication.getApplicationContext();
    }

    /**
     * 栈顶 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        synchronized (sActivities) {
            return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
        }
    }

    public static Activity getActivity() {
        return getTopActivity();
    }

    /**
     * 优先返回栈顶 Activity，没有时返回 Application
     */
    public static Context getContext() {
        Activity top = getTopActivity();
        return top != null ? top : sApplication;
    }
}
