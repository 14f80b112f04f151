/*
 * Maps a nullable Integer to a boolean where only non-null, non-zero values count as true.
 */
package com.beltetor.solo.utils;

public class ClassCastUtil {

    public static boolean integer2Boolean(Integer object) {
        return object != null && object.intValue() != 0;
    }

}
