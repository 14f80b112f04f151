package com.beltetor.solo.event;

/**
 * 关闭当前Weex页面
 */
public class CloseCurrentWeexPage {
}
