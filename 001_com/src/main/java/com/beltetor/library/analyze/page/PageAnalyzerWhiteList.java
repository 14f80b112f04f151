package com.beltetor.library.analyze.page;

import java.util.Collection;
import java.util.HashSet;

/**
 * 需要统计的页面名称白名单。
 */
public class PageAnalyzerWhiteList {

    private static final HashSet<String> whiteList = new HashSet<>();

    public static void loadWhiteList(Collection<String> pages) {
        synchronized (whiteList) {
            whiteList.clear();
            if (pages != null) {
                whiteList.addAll(pages);
            }
        }
    }

    public static boolean isInWhiteList(String pageName) {
        synchronized (whiteList) {
            return pageName != null && whiteList.contains(pageName);
        }
    }
}
