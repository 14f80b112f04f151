package com.beltetor.solo.widgetlibrary.util;

/**
 * 控件库里的字符串工具，即 library 的 StringUtils
 */
public class StringUtils extends com.beltetor.library.utils.StringUtils {
}
