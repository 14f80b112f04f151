package com.beltetor.solo.permission.util;

import java.util.List;

/**
 * 权限列表转为提示文字
 */
public class MPermissionUtil {

    public static String toString(List<String> permissions) {
        return PermissionNames.describe(permissions);
    }
}
