/*
 * Application class that runs process-wide startup and logs how long it takes. attachBaseContext
 * records the start time, installs MultiDex and Beta.installTinker, and calls i.a and a_2.c only
 * in a process that isMainProcess accepts. onCreate then initialises ActivityHolder,
 * AppInitializer, HostBootstrap and NimLoginHelper in that order.
 */
package com.beltetor.solo.view.base;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.limpoxe.fairy.core.a_2;
import com.limpoxe.fairy.core.i;
import com.limpoxe.fairy.util.h;
import com.tencent.bugly.beta.Beta;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.DeviceInfoUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.init.AppInitializer;
import com.beltetor.solo.host.base.init.HostBootstrap;
import com.beltetor.solo.live.nim.NimLoginHelper;

import hugo.weaving.DebugLog;

public class TuoApplication extends Application {

    /**
     * Static, so the first attachBaseContext call in a process fixes the value and later calls
     * leave it alone.
     */
    public static long timeStart = 0L;

    @Override
    @DebugLog
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (0 == timeStart) {
            timeStart = System.currentTimeMillis();
        }
        Logger.d("TAG_START", "TuoApplication->attachBaseContext " + timeStart);
        MultiDex.install(this);
        Beta.installTinker();

        if (isMainProcess(this)) {
            i.a(this);
            a_2.c(false);
        }
    }

    @Override
    @DebugLog
    public Context getBaseContext() {
        if (isMainProcess(this)) {
            // In a process isMainProcess accepts, the context handed out is whatever i.a returns
            // for the superclass's base context, not the raw one.
            return i.a(super.getBaseContext());
        }
        return super.getBaseContext();
    }

    @Override
    @DebugLog
    public void onCreate() {
        super.onCreate();
        Logger.d("TAG_START", "TuoApplication->onCreate " + "当前进程：" + DeviceInfoUtils.getProcessName(android.os.Process.myPid()));

        // Only the four initialisers below are timed, so the logged duration leaves out
        // super.onCreate and the first log line.
        long timeS = System.currentTimeMillis();
        ActivityHolder.init(this);
        AppInitializer.init(this);
        HostBootstrap.init(this);
        NimLoginHelper.getInstance().init(this);

        long s = System.currentTimeMillis() - timeS;
        Logger.d("TAG_START", "TuoApplication->onCreate 时间 ： " + s);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Removes every notification this application has posted.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    private boolean isMainProcess(Context context) {
        // Either check is enough, so a process that h.a accepts is handled as main even when
        // DeviceInfoUtils says otherwise.
        return DeviceInfoUtils.isMainProcess(context) || h.a(this);
    }
}
