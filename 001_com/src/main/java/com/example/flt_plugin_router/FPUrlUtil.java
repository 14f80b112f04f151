package com.example.flt_plugin_router;

import android.util.Log;

import java.util.HashMap;

class FPUrlUtil {

    /**
     * Never returns null. baseUrl stays null for null or blank input, and params stays null when
     * there is no "?". Pairs without a value are skipped, a later duplicate key wins, and only the
     * text before the second "?" or "=" is kept, so "a=b=c" gives a to b.
     */
    public static UrlEntity parse(String url){
        UrlEntity entity = new UrlEntity();
        if (url != null) {
            url = url.trim();
            if (!url.equals("")) {
                //解析路由
                String[] urlParts = url.split("\\?");
                entity.baseUrl = urlParts[0];

                if (urlParts.length != 1) {
                    try {
                        String[] params = urlParts[1].split("&");
                        entity.params = new HashMap();
                        for (String item : params) {
                            String[] arr = item.split("=");
                            if (arr != null && arr.length > 1)
                                entity.params.put(arr[0], arr[1]);
                        }
                    } catch (Exception e) {
                        Log.d("router", e.toString());
                    }

                }
            }
        }
        return entity;
    }
}
