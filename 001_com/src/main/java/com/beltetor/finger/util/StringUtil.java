package com.beltetor.finger.util;

import android.net.Uri;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.utils.NumberParseUtil;

import java.util.HashMap;

public class StringUtil {

    /**
     * null 或长度为 0 时为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 阿拉伯数字转中文，如 12 → 十二
     */
    public static String numberToChinese(int num) {
        return NumberParseUtil.numberToChinese(num);
    }

    /**
     * 地址的查询参数，同名参数取第一个
     */
    public static HashMap<String, String> splitQueryParameters(Uri uri) {
        return StringUtils.splitQueryParameters(uri);
    }
}
