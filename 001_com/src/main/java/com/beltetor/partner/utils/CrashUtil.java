/*
 * Static helper that queries the JVM's default uncaught-exception handler.
 */
package com.beltetor.partner.utils;

public class CrashUtil {

    public final static void removeUmengCrashHandler() {
        Thread.getDefaultUncaughtExceptionHandler();
    }


}
