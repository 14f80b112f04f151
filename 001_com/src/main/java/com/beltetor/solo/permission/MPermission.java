package com.beltetor.solo.permission;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 运行时权限请求, 用法同 {@link PermissionHelper}: with(target).addRequestCode(code).permissions(...).request()
 */
public class MPermission extends PermissionHelper {

    private MPermission(Object target) {
        super(target);
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public static MPermission with(Fragment fragment) {
        return new MPermission(fragment);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 被拒绝但还可以再次询问的权限
     */
    public static List<String> getDeniedPermissionsWithoutNeverAskAgain(Activity activity, String... permissions) {
        return collect(activity, permissions, true);
    }

    public static List<String> getDeniedPermissionsWithoutNeverAskAgain(Object target, String[] permissions) {
        return collect(target, permissions, true);
    }
}
