/*
 * Replaces a null String, Long or Integer with an empty string or zero; other values pass through
 * unchanged.
 */
package com.beltetor.solo.utils;

public class NullCheckUtil {
    public static String checkNotNull(String str) {
        return str == null ? "" : str;
    }

    public static Long checkNotNull(Long l) {
        return l == null ? 0 : l;
    }

    public static Integer checkNotNull(Integer i) {
        return i == null ? 0 : i;
    }
}
