package com.beltetor.finger.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return StringUtil.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return StringUtil.isNotEmpty(str);
    }
}
