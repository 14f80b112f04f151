package com.beltetor.solo.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.beltetor.solo.permission.annotation.OnMPermissionDenied;
import com.beltetor.solo.permission.annotation.OnMPermissionGranted;
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求. 目标(Activity 或 support Fragment)在 onRequestPermissionsResult 里调用
 * {@link #onRequestPermissionsResult}, 结果按请求码分发给目标上标注了
 * {@link OnMPermissionGranted} / {@link OnMPermissionDenied} / {@link OnMPermissionNeverAskAgain} 的方法.
 */
public class PermissionHelper {

    protected final Object target;
    protected int requestCode;
    protected String[] permissions = new String[0];

    protected PermissionHelper(Object target) {
        this.target = target;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public static PermissionHelper with(Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 已全部授予时直接回调授予方法, 否则只请求未授予的权限
     */
    public void request() {
        List<String> denied = getDeniedPermissions(target, permissions);
        if (denied.isEmpty()) {
            invokeAnnotated(target, OnMPermissionGranted.class, requestCode);
            return;
        }
        String[] toRequest = denied.toArray(new String[denied.size()]);
        if (target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, toRequest, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(toRequest, requestCode);
        } else {
            throw new IllegalArgumentException(target.getClass().getName() + " is not an Activity or Fragment");
        }
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            invokeAnnotated(target, OnMPermissionGranted.class, requestCode);
            return;
        }
        invokeAnnotated(target, OnMPermissionDenied.class, requestCode);
        Activity activity = getActivity(target);
        for (String permission : denied) {
            if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                invokeAnnotated(target, OnMPermissionNeverAskAgain.class, requestCode);
                break;
            }
        }
    }

    public static void handleRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(target, requestCode, permissions, grantResults);
    }

    /**
     * 未授予的权限
     */
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        return getDeniedPermissions((Object) activity, permissions);
    }

    public static List<String> getDeniedPermissions(Object target, String[] permissions) {
        List<String> denied = new ArrayList<>();
        Context context = getContext(target);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null) {
            return denied;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 被拒绝但还可以再次询问的权限
     */
    public static List<String> getDeniedPermissionsOnly(Activity activity, String... permissions) {
        return collect(activity, permissions, true);
    }

    public static List<String> getDeniedPermissionsOnly(Object target, String[] permissions) {
        return collect(target, permissions, true);
    }

    public static List<String> getDeniedButAskablePermissions(Activity activity, String... permissions) {
        return collect(activity, permissions, true);
    }

    /**
     * 被拒绝且勾选了不再询问的权限
     */
    public static List<String> getNeverAskAgainPermissions(Activity activity, String... permissions) {
        return collect(activity, permissions, false);
    }

    public static List<String> getNeverAskAgainPermissions(Object target, String[] permissions) {
        return collect(target, permissions, false);
    }

    protected static List<String> collect(Object target, String[] permissions, boolean askable) {
        List<String> result = new ArrayList<>();
        Activity activity = getActivity(target);
        for (String permission : getDeniedPermissions(target, permissions)) {
            boolean canAsk = activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (canAsk == askable) {
                result.add(permission);
            }
        }
        return result;
    }

    private static Activity getActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        }
        if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        }
        return null;
    }

    private static Context getContext(Object target) {
        if (target instanceof Context) {
            return (Context) target;
        }
        return getActivity(target);
    }

    /**
     * 调用目标类(含父类)上标注了 annotation 且 value 等于 requestCode 的无参方法
     */
    private static void invokeAnnotated(Object target, Class<? extends Annotation> annotation, int requestCode) {
        for (Class<?> clazz = target.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(annotation);
                if (a == null || valueOf(a) != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException("Failed to invoke " + method, e);
                }
                return;
            }
        }
    }

    private static int valueOf(Annotation a) {
        if (a instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) a).value();
        }
        if (a instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) a).value();
        }
        return ((OnMPermissionNeverAskAgain) a).value();
    }
}
