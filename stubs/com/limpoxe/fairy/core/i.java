// Stand-in for the plug-in framework's loader entry point (com.limpoxe.fairy.core, obfuscated class "i").
// In this app the plug-in is compiled into the same app, so no plug-in APK is loaded: the loader only keeps
// the Application, hands contexts through unchanged, and gives the application context to plug-in classes.
package com.limpoxe.fairy.core;

import android.app.Application;
import android.content.Context;

public class i {

    private static Application sApplication;

    /** Loader init: remembers the host Application. */
    public static void a(Application application) {
        sApplication = application;
    }

    /** Context fix-up: the context given is already the right one. */
    public static Context a(Context base) {
        return base;
    }

    /**
     * Context a plug-in class inflates with: the plug-in lives in this app, so the application context (the running
     * one when the loader was not set up, as in a process not named after the package).
     */
    public static Context a(Class<?> pluginClass) {
        return sApplication != null ? sApplication : android.app.ActivityThread.currentApplication();
    }
}
