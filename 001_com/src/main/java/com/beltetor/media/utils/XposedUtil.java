/*
 * Detects the Xposed hooking framework and tries to switch its hooks off by reflection.
 * isXposedInstalled scans installed packages for its installer, isMethodModifier treats a method
 * reported as native as hooked, and closeXposed sets the framework's static disableHooks field.
 */
package com.beltetor.media.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

public class XposedUtil {
    private static final String TAG = "XposedUtil";
    public static boolean isXposedInstalled(Context context) {
        // Lists every installed app with metadata, so the cost grows with the number of packages;
        // on newer Android versions, package visibility rules can shorten this list.
        List<ApplicationInfo> applicationInfoList=context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            if(applicationInfo.packageName.equals("de.robv.android.xposed.installer")){
                MLog.d(TAG,"安装了xposed");
                return true;
            }
        }
        return false;
    }


    /**
     * 判断某个方法是不是被修改
     */
    public static boolean isMethodModifier(String className, String methodName, Class... parameterTypes) {
        try {
            Class<?> aClass = Class.forName(className);
            // getDeclaredMethod needs the exact parameter types; a missing class or method is
            // caught, printed, and reported as false.
            Method m = aClass.getDeclaredMethod(methodName, parameterTypes);
            //判断原始java方法是否被修改
            boolean b = Modifier.isNative(m.getModifiers());
            //如果 b=true 表示被修改
            if (b) {
                // Reached when the method carries the native modifier, which is taken as a sign of
                // a hook; a method declared native in source returns true as well.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 关闭关闭 Android 的 xposed 框架
     */
    public static boolean closeXposed() {
        boolean isSuccess=true;
        try {
            // Loaded through the system class loader; if the class is absent, the
            // ClassNotFoundException is swallowed and isSuccess stays true.
            Class<?> aClass = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            Field disableHooks = aClass.getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            // The target is null because disableHooks is a static field.
            disableHooks.set(null, true);
            MLog.d(TAG,"更改xposed 的disableHooks true");
        } catch (ClassNotFoundException ex) {
        } catch (Throwable e) {
            MLog.d(TAG,"更改xposed 的disableHooks 失败");
            // Any other failure, such as a missing field or denied access, makes the method return
            // false.
            isSuccess=false;
        }
        return isSuccess;
    }

}
