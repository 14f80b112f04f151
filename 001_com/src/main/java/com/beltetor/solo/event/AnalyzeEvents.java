package com.beltetor.solo.event;

/**
 * 打点事件名
 */
public class AnalyzeEvents {
    public static final String ENTRY_PAGE = "ENTRY_PAGE";
}
