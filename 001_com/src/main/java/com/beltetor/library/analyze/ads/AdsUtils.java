package com.beltetor.library.analyze.ads;

/**
 * 推广元素的名称：所在页面名加元素位置。
 */
public class AdsUtils {

    private static String name(String page, String place) {
        return (page == null ? "" : page) + "_" + place;
    }

    public static String getBannerName(String page) {
        return name(page, "banner");
    }

    public static String getBeltBannerName(String page) {
        return name(page, "腰带banner");
    }

    public static String getWordBannerName(String page) {
        return name(page, "文字banner");
    }

    public static String getItemName(String page) {
        return name(page, "商品");
    }

    public static String getRecommendPost(String page) {
        return name(page, "推荐帖子");
    }

    public static String getRecommendLive(String page) {
        return name(page, "推荐直播");
    }

    public static String getAdsPostName(String page) {
        return name(page, "推广帖子");
    }
}
