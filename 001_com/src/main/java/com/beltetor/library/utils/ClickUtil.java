package com.beltetor.library.utils;

/**
 * 防重复点击，与 ClickUtils 相同。
 */
public class ClickUtil extends ClickUtils {
}
