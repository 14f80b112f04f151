/*
 * Keeps an in-memory singleton set of URLs, normalized with StringUtil.splitUrl, plus a flag that
 * makes contain true for every URL; nothing is persisted.
 */
package com.beltetor.media.storage;

import com.beltetor.media.utils.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class Tuo4GPlayWhiteList {
    private Set<String> sWhiteList = new HashSet<>();
    private boolean canAllPlayWith4G = false;

    private static Tuo4GPlayWhiteList sInstance;

    public static Tuo4GPlayWhiteList getInstance() {
        synchronized (Tuo4GPlayWhiteList.class) {
            if (sInstance == null) {
                sInstance = new Tuo4GPlayWhiteList();
            }
        }
        return sInstance;
    }

    public void add(String url) {
        sWhiteList.add(StringUtil.splitUrl(url));
    }

    public boolean contain(String url) {
        // The flag is checked first, so when it is set the set is not consulted at all.
        return canAllPlayWith4G || sWhiteList.contains(StringUtil.splitUrl(url));
    }

    /**
     * Empties the set and also turns the allow-all flag back off.
     */
    public void clear() {
        sWhiteList.clear();
        canAllPlayWith4G = false;
    }

    public boolean isCanAllPlayWith4G() {
        return canAllPlayWith4G;
    }

    public void setCanAllPlayWith4G(boolean canAllPlayWith4G) {
        this.canAllPlayWith4G = canAllPlayWith4G;
    }
}
