package com.beltetor.solo.event;

import com.beltetor.library.analyze.Event;

/**
 * 打点事件名
 */
public class AnalyzeEvents {
    public static final Event ENTRY_PAGE = new Event("ENTRY_PAGE", "入口页面");
}
