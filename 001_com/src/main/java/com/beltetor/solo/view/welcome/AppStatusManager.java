/*
 * A process-wide singleton that records whether the app went through normal start-up. The status
 * starts as KILLED, so a fresh process stays KILLED until something calls setStatus with NORMAL.
 * When the status is still KILLED, checkAppStatus restarts the app. The restart kills this app's
 * other processes, starts the host start activity in a new task and then kills the current
 * process.
 */
package com.beltetor.solo.view.welcome;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.utils.BLog;
import com.beltetor.solo.utils.IntentUtils;

import java.util.List;

public class AppStatusManager {

    public static final int APP_STATUS_KILLED = -1;
    public static final int APP_STATUS_NORMAL = 1;

    /**
     * Every new process begins as KILLED, which is why a recreated process fails isKilled until
     * the status is set again.
     */
    @STATUS
    int currStatus = APP_STATUS_KILLED;


    private AppStatusManager() {

    }

    public void setStatus(@STATUS int status) {
        this.currStatus = status;
    }

    public void checkAppStatus(Activity activity) {
        if (this.isKilled()) {
            BLog.d("TAG_START", "AppStatusManager->onCreate 应用后台被回收，重走初始化流程");
            rebootApp(activity);
        }
    }

    @STATUS
    public int getStatus() {
        return this.currStatus;
    }

    public boolean isKilled() {
        return APP_STATUS_KILLED == this.currStatus;
    }

    public boolean isNormal() {
        return APP_STATUS_NORMAL == this.currStatus;
    }


    /**
     * The nested holder class is initialised on first access, so the single instance is created
     * lazily by class loading.
     */
    public static final AppStatusManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static class LazyHolder {
        public static final AppStatusManager INSTANCE = new AppStatusManager();
    }

    /**
     * Other processes are killed first and this process last, so the launch intent is sent before
     * the current process ends. NEW_TASK is needed because the activity is started from the
     * application context. A failed start is only logged; the process is still killed.
     */
    public static final void rebootApp(Activity activity) {
        MLog.d("TAG_START", "AppStatusManager->rebootApp 重启应用start");
        killAllOtherProcess(activity);
        Intent launchIntent = IntentUtils.redirectToHostStartActivity(AppHolder.getApplication());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppHolder.getApplication().startActivity(launchIntent);
        } catch (Throwable e) {
            MLog.d("TAG_START", "AppStatusManager->rebootApp 重启失败" + e);
        }
        MLog.d("TAG_START", "AppStatusManager->rebootApp 重启应用end");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static final void killApp(Activity activity) {
        MLog.d("TAG_START", "AppStatusManager->killApp 杀掉app");
        killAllOtherProcess(activity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Kills only processes that share this app's uid, and skips the calling process so the caller
     * can go on. If the service or the process list is null, nothing is killed.
     */
    private static void killAllOtherProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
            if (appProcessList != null) {
                for (ActivityManager.RunningAppProcessInfo ai : appProcessList) {
                    if (ai.uid == android.os.Process.myUid()) {
                        if (ai.pid != android.os.Process.myPid()) {
                            android.os.Process.killProcess(ai.pid);
                        }
                    }
                }
            }
        }
    }


    @IntDef({
            APP_STATUS_KILLED,
            APP_STATUS_NORMAL
    })
    public @interface STATUS {
    }
}
