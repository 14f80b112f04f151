package com.beltetor.solo.widgetlibrary.util;

/**
 * 控件库里的 list 工具类，沿用 {@link com.beltetor.library.utils.ListUtils} 的判空方法
 */
public class ListUtils extends com.beltetor.library.utils.ListUtils {
}
