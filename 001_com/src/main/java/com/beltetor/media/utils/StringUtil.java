package com.beltetor.media.utils;

public class StringUtil {

    /**
     * 去掉 url 的查询参数（签名、时间戳等），同一个资源得到同一个 key
     */
    public static String splitUrl(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }
}
