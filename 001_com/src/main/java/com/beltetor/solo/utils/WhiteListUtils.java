/*
 * Holds a fixed set of page titles, filled once by the static initializer when the class loads,
 * for exact string membership checks.
 */
package com.beltetor.solo.utils;

import java.util.HashSet;
import java.util.Set;

public class WhiteListUtils {

    /**
     * Public and non-final, so any code can add to it or replace it. It holds nineteen entries
     * after loading, and a lookup must match a bracketed title character for character.
     */
    public static Set<String> pageCollectionWhiteList = new HashSet<>();

    static {

        pageCollectionWhiteList.add("【直播】直播课程广场页");
        pageCollectionWhiteList.add("【训练】视频套课列表");
        pageCollectionWhiteList.add("【搜索】曲谱搜索结果页");

        pageCollectionWhiteList.add("【交流】交流页");
        pageCollectionWhiteList.add("【交流】关注");
        pageCollectionWhiteList.add("【交流】最新");

        pageCollectionWhiteList.add("【发现】看点");

        pageCollectionWhiteList.add("【课程】课程主页");
        pageCollectionWhiteList.add("【课程】专栏列表");

        pageCollectionWhiteList.add("【我的】个人中心页");
        pageCollectionWhiteList.add("【我的直播课】购买的课程");
        pageCollectionWhiteList.add("【我的】帖子");
        pageCollectionWhiteList.add("【我的】消息");
        pageCollectionWhiteList.add("【我的】我的资产");

        pageCollectionWhiteList.add("【训练】训练主页");
        pageCollectionWhiteList.add("【训练】PGC课程播放页-课程简介");
        pageCollectionWhiteList.add("【我的】消息_与我相关");
        pageCollectionWhiteList.add("【我的】消息_通知");
        pageCollectionWhiteList.add("【训练】下载的PGC课程");

    }


}
