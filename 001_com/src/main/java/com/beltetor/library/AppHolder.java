package com.beltetor.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Application 的全局入口，数据由 ActivityHolder 保存。
 */
public class AppHolder {

    public static void init(Application application) {
        ActivityHolder.init(application);
    }

    public static Application getApplication() {
        return ActivityHolder.getApplication();
    }

    public static Context getContext() {
        return ActivityHolder.getAppContext();
    }

    /**
     * 栈顶 Activity 的类，没有时为 null
     */
    public static Class<? extends Activity> getTopActivityClass() {
        Activity top = ActivityHolder.getTopActivity();
        return top == null ? null : top.getClass();
    }
}
