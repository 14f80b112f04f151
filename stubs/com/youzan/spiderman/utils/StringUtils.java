// Stand-in for the Youzan SDK's helper (com.youzan.spiderman.utils.StringUtils): empty-string checks.
package com.youzan.spiderman.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
