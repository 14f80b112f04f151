/*
 * Detects the Xposed framework from inside the app in three ways: its installer package among
 * installed applications, a reflection check of whether a named method is declared native, and an
 * attempt to set the framework's disableHooks flag. Each check is independent, returns a boolean
 * and logs through MLog.
 */
package com.beltetor.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Xposed 工具类
 */
public class XposedUtil {

    private static final String TAG = "XposedUtil";

    public static boolean isXposedInstalled(Context context) {
        // GET_META_DATA asks for application metadata, but only the package name is compared.
        List<ApplicationInfo> applicationInfoList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        boolean isInstall = false;
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            if (applicationInfo.packageName.equals("de.robv.android.xposed.installer")) {
                MLog.d(TAG, "安装了xposed");
                isInstall = true;
                break;
            }
        }
        return isInstall;
    }

    /*
     * 判断方法是否为本地方法
     * @param className 类的全限定名称
     * @param methodName 需要判断的方法名称
     * @param paramClasss 方法的参数
     * @return true如果是native方法 否则false
     * */
    public static boolean isMethodModifier(String className, String methodName, Class... paramClasss) {
        // Any failure here, such as a missing class or method, is printed and gives false, so
        // false means either not native or not resolvable.
        try {
            Class clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, paramClasss);
            int modifier = method.getModifiers();
            if (Modifier.isNative(modifier)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*尝试禁用xposed的hook
     * true    禁用成功
     * false   禁用失败
     * */
    public static boolean closeXposed() {
        try {
            // Loads through the system class loader. Any Throwable, including the class not being
            // found, gives false.
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            Class XposedBridge = classLoader.loadClass("de.robv.android.xposed.XposedBridge");
            Field disableHooks = XposedBridge.getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            // The target is null because the field is static.
            disableHooks.set(null, true);
            MLog.d(TAG, "更改xposed 的disableHooks true");
            return true;
        } catch (Throwable e) {
            MLog.d(TAG, "更改xposed 的disableHooks 失败");
            return false;
        }
    }
}
