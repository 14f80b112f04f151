/*
 * Answers questions about the running app through ActivityManager: whether a service is running,
 * whether a given activity or the app is on top of the front task, and which process owns a pid.
 * It also builds the Intent for the audio playback service. Each query reads a fresh snapshot from
 * the system.
 */
package com.beltetor.solo.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.service.AudioMediaPlayService;

import java.util.ArrayList;
import java.util.List;

public class BaseComponentUtils {
    /**
     * Fully qualified class name, the form isServiceStarted compares against.
     */
    public static final String AUDIO_PALYER_SERVICE_CLASS_NAME = AudioMediaPlayService.class.getName();

    /**
     * 确认服务是否已经启动
     * @return
     */
    public static boolean isServiceStarted(Context context, String serviceClassName){
        // A null context yields false without any lookup.
        if(context != null){
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service; the match is on the exact fully
            // qualified class name.
            List<ActivityManager.RunningServiceInfo> runningService = activityManager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 判断自己的activity是否是前台
     * @param context
     * @param activityClassName
     * @return
     */
    public static boolean isTopActivity(Context context, String activityClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the top activity of the front task.
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        for(int i = 0; i < tasksInfo.size(); i++){
            ComponentName topConponent = tasksInfo.get(i).topActivity;
            // Both the package and the fully qualified class name must match, so a same-named
            // activity from another app doesn't count.
            if(context.getPackageName().equals(topConponent.getPackageName())
                    && topConponent.getClassName().equals(activityClassName))
                return true;
        }
        return false;
    }

    /**
     * 判断App是否处于前台
     * @param context
     * @return
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true only when the front task has one of this package's activities on top.
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        for(int i = 0; i < tasksInfo.size(); i++){
            ComponentName topConponent = tasksInfo.get(i).topActivity;
            if(context.getPackageName().equals(topConponent.getPackageName()))
                return true;
        }
        return false;
    }

    public static Intent generateAudioMediaPlayServiceIntent(OpusInfo opusInfo){
        // An explicit Intent built from the application context, so it doesn't hold the caller's
        // context; the play item travels under the "opusInfo" extra.
        Intent result = new Intent(AppHolder.getApplication(), AudioMediaPlayService.class);
        result.putExtra("opusInfo", opusInfo);
        return result;
    }

    /**
     * Returns the name of the process with the given pid, or null when the system gives no list or
     * no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                processName = procInfo.processName;
                return processName;
            }
        }
        return processName;
    }

    public static String getTopActivityName(Context ctx){

        ActivityManager manager = (ActivityManager)ctx.getSystemService(ctx.ACTIVITY_SERVICE);
        // Returns the process name of the first running-process entry and logs it under
        // current_app; no activity is looked up.
        List<ActivityManager.RunningAppProcessInfo> tasks = manager.getRunningAppProcesses();
        Log.i("current_app", tasks.get(0).processName);
        return tasks.get(0).processName;
    }

}
