/*
 * Holds where the player view sat in normal mode: its parent, its index among the parent's
 * children and its layout params, so it can be put back in exactly the same place.
 */
package com.beltetor.media.mode;

import android.view.ViewGroup;

public class PlayerNormalModeStorage {
    private int mViewIndex;
    private ViewGroup.LayoutParams mLayoutParams;
    private ViewGroup parentView;

    /**
     * Leaves the parent and params null and the index 0 until the setters run.
     */
    public PlayerNormalModeStorage() {
    }

    public PlayerNormalModeStorage(int index, ViewGroup.LayoutParams params, ViewGroup mParentView) {
        mViewIndex = index;
        mLayoutParams = params;
        parentView = mParentView;
    }

    public int getViewIndex() {
        return mViewIndex;
    }

    public void setViewIndex(int viewIndex) {
        mViewIndex = viewIndex;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.mLayoutParams = layoutParams;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }
}
