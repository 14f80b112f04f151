package com.beltetor.solo.weex.viewholder;

import android.util.LruCache;
import android.view.View;

/**
 * 已渲染的Weex视图缓存, 以页面url为key; 命中时WeexViewHolder直接复用视图而不重新渲染
 */
public class WeexViewCache {

    private static final int MAX_SIZE = 10;

    private static volatile WeexViewCache instance;

    private final LruCache<String, View> cache = new LruCache<>(MAX_SIZE);

    public static WeexViewCache getInstance() {
        if (instance == null) {
            synchronized (WeexViewCache.class) {
                if (instance == null) {
                    instance = new WeexViewCache();
                }
            }
        }
        return instance;
    }

    private WeexViewCache() {
    }

    /**
     * @return 缓存的视图, 没有时为null
     */
    public View get(String key) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }
}
