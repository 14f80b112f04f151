/*
 * Stores one long per media URL in private SharedPreferences, keyed by the URL after
 * StringUtil.splitUrl, through a lazily created process-wide singleton.
 */
package com.beltetor.media.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.media.utils.StringUtil;

public class PlayerTimeStorage {
    public static final String KEY_SP = "PlayerTimeStorage";

    private SharedPreferences mSp;

    private static PlayerTimeStorage sInstance;

    private PlayerTimeStorage(Context context) {
        mSp = context.getSharedPreferences(KEY_SP, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used to open the preferences; contexts passed later are
     * ignored.
     */
    public static PlayerTimeStorage getInstance(Context context) {
        synchronized (PlayerTimeStorage.class) {
            if (sInstance == null) {
                sInstance = new PlayerTimeStorage(context);
            }
        }
        return sInstance;
    }

    public void add(String url, long time) {
        final String key = getKey(url);

        SharedPreferences.Editor editor = mSp.edit();
        editor.putLong(key, time);
        // apply writes to disk in the background, but getTime sees the new value at once from
        // memory.
        editor.apply();
    }

    public long getTime(String url) {
        final String key = getKey(url);
        // Returns 0 for a URL that was never stored, which looks the same as a stored zero.
        return mSp.getLong(key, 0);
    }

    private String getKey(String url) {
        return StringUtil.splitUrl(url);
    }
}
