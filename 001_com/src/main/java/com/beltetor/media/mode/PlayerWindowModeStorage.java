/*
 * Keeps the layout params last used for the small window mode, so a later switch with no params
 * reuses the same size and position.
 */
package com.beltetor.media.mode;

import android.view.ViewGroup;

public class PlayerWindowModeStorage {

    private ViewGroup.LayoutParams mLayoutParams;

    public PlayerWindowModeStorage() {
    }

    public PlayerWindowModeStorage(ViewGroup.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }


    public ViewGroup.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }
}
