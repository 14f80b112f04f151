package com.beltetor.solo.widgetlibrary.util;

/**
 * 控件库里的字符串判空工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * null、空串或只含空白字符时为 true
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * 去掉 XML/HTML 标签，null 为 ""
     */
    public static String removeXMLTag(String str) {
        return com.beltetor.library.utils.StringUtils.removeXMLTag(str);
    }
}
