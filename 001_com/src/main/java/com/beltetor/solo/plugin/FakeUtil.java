/*
 * Makes a context or activity from another package report the host application's details, so that
 * code reading the package name, package manager, application info or system services gets the
 * AppHolder application's values. fakeContext wraps the given context when its package differs
 * from the host's. fakeActivity builds a TuoActivity, attaches that wrapped context as its base
 * through reflection, and copies four internal Activity fields from the source activity into it.
 * When the packages already match, both methods return their argument unchanged. fakeActivity also
 * returns the original activity if any reflective step throws.
 */
package com.beltetor.solo.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.view.base.TuoActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FakeUtil {


    /**
     * Only the three overridden calls are redirected to the host application; every other call
     * still reaches the original context through ContextWrapper.
     */
    public static Context fakeContext(Context context) {
        if (!context.getPackageName().equals(AppHolder.getApplication().getPackageName())) {
            context = new ContextWrapper(context) {
                @Override
                public String getPackageName() {
                    return AppHolder.getApplication().getPackageName();
                }

                @Override
                public PackageManager getPackageManager() {
                    return AppHolder.getApplication().getPackageManager();
                }

                @Override
                public ApplicationInfo getApplicationInfo() {
                    return AppHolder.getApplication().getApplicationInfo();
                }
            };
        }
        return context;
    }

    public static Activity fakeActivity(Activity context) {
        if (!context.getPackageName().equals(AppHolder.getApplication().getPackageName())) {
            // Service lookups go to the host application instead of through the attached base
            // context.
            Activity fakeContextWrapper = new TuoActivity() {
                @Override
                public Object getSystemService(@NonNull String name) {
                    return AppHolder.getApplication().getSystemService(name);
                }
            };
            try {
                // attachBaseContext is protected and is looked up on ContextThemeWrapper, so it
                // has to be made accessible here. An activity created with new has no base context
                // until this call.
                Class contextWrapperClass = Class.forName("android.view.ContextThemeWrapper");
                Method attachedMethod = contextWrapperClass.getDeclaredMethod("attachBaseContext", Context.class);
                attachedMethod.setAccessible(true);
                attachedMethod.invoke(fakeContextWrapper, fakeContext(context));
                // These fields are normally filled when the system attaches an activity. Copying
                // them from the real activity gives the new instance the same main thread,
                // instrumentation, token and application.
                String[] filedArray = new String[]{"mMainThread", "mInstrumentation", "mToken", "mApplication"};
                reflexActivityFiled(context, fakeContextWrapper, filedArray);
                return fakeContextWrapper;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    /**
     * Reads each named field declared on android.app.Activity from formContext and writes it into
     * targetContext. A name that is not declared there throws NoSuchFieldException and ends the
     * loop, leaving the fields before it already copied.
     */
    private static void reflexActivityFiled(Object formContext, Object targetContext, String[] filedNameArray)
            throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        Class contextClass = Class.forName("android.app.Activity");
        int length = filedNameArray.length;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                Field mainThreadFiled = contextClass.getDeclaredField(filedNameArray[i]);
                mainThreadFiled.setAccessible(true);
                Object fieldValue = mainThreadFiled.get(formContext);
                mainThreadFiled.set(targetContext, fieldValue);
            }
        }
    }
}
