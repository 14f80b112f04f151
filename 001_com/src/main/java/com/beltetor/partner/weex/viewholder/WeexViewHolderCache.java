/*
 * Process-wide map from Weex URL to a weakly held view, so a rendered view can be reused without
 * being kept alive once nothing else references it.
 */
package com.beltetor.partner.weex.viewholder;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存WeexViewHolder中的View
 *
 * 将WeexView和它的url对应，保存在这个Cache中。下次使用这个url取View直接赋值
 *
 */
public class WeexViewHolderCache {

    private static Map weexViewCache = new HashMap<>();

    private WeexViewHolderCache() {
    }

    /**
     * The nested holder class builds the single instance on first call.
     */
    public static final WeexViewHolderCache getInstance() {
        return WeexViewHolderCache.LazyHolder.INSTANCE;
    }

    public static class LazyHolder {
        public static WeexViewHolderCache INSTANCE = new WeexViewHolderCache();
    }

    public void save(String url, View weexView) {
        weexViewCache.put(url, new WeakReference<>(weexView));
    }

    public View get(String url) {
        View view = null;
        // Returns null when the URL was never saved or its view has been garbage collected.
        if (weexViewCache.containsKey(url)) {
            view = (View) ((WeakReference) weexViewCache.get(url)).get();
        }
        return view;
    }
}
