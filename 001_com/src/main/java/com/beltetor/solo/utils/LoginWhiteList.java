/*
 * Tells whether a request URL matches any of a fixed list of regular expressions.
 */
package com.beltetor.solo.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginWhiteList {
    private static String[] WHITE_LIST = new String[]{
            "users/signup",
            "users/resetpw",
            "users/check_sms_verify",
            "users/send_sms_verify",
            "users/\\d+/orders/buyDataChange",
            "users/\\d+/entertainment/\\d+/calling/current/\\d+",
            "users/\\d+/live/\\d+/calling/current/\\d+",
            "users/\\d+/tls",
            "services/search/users/near",
    };

    /**
     * Uses find, so a pattern may match anywhere in the URL: .../api/users/42/tls matches
     * users/\d+/tls, and users/signupX matches users/signup. The patterns are compiled on every
     * call, and a null url throws NullPointerException.
     */
    public static boolean isInWhiteList(String url) {
        boolean find = false;
        for (String single : WHITE_LIST) {
            Pattern p = Pattern.compile(single);
            Matcher m = p.matcher(url);
            if (m.find()) {
                find = true;
                break;
            }
        }
        return find;
    }
}
