package com.beltetor.solo.permission.util;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 系统权限名转为用户能看懂的名称
 */
public class PermissionNames {

    public static String nameOf(String permission) {
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
                return "存储";
            case "android.permission.CAMERA":
                return "相机";
            case "android.permission.RECORD_AUDIO":
                return "麦克风";
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
                return "电话";
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
                return "定位";
            case "android.permission.READ_CONTACTS":
                return "通讯录";
            case "android.permission.SEND_SMS":
            case "android.permission.READ_SMS":
                return "短信";
            default:
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    /**
     * 以顿号连接的名称, 同名只出现一次, 如 "存储、相机"
     */
    public static String joinNames(List<String> permissions) {
        if (permissions == null) {
            return "";
        }
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(nameOf(permission));
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    public static String describe(List<String> permissions) {
        return joinNames(permissions);
    }
}
