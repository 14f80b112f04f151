/*
 * Abstract base for pages shown through an IndexPageFragmentAdapter. Subclasses supply a centre
 * title, two right-side text actions, a row of right-side icons with an index-based click handler
 * and a scroll-to-position hook. The visible flag is set from outside through the setter and read
 * back through isCurrentFragmentVisible.
 */
package com.beltetor.solo.view.base;

import com.beltetor.solo.view.welcome.IndexPageFragmentAdapter;

public abstract class IndexPageFragment extends TuoFragment {
    private boolean isCurrentFragmentVisible;
    protected IndexPageFragmentAdapter indexPageFragmentAdapter;

    public abstract String getCenterTitle();

    public abstract String getRightText();

    public abstract void onRightTextClicked();

    public abstract String getRightText2();

    public abstract void onRightText2Clicked();

    public abstract int[] getRightIconResArr();

    /**
     * The index is meant to point into the array returned by getRightIconResArr.
     */
    public abstract void onIconsClicked(int index);

    public abstract void smoothScrollToPosition(int index);

    public boolean isCurrentFragmentVisible() {
        return isCurrentFragmentVisible;
    }


    public void setIsCurrentFragmentVisible(boolean isCurrentFragmentVisible) {
        this.isCurrentFragmentVisible = isCurrentFragmentVisible;
    }


    public IndexPageFragmentAdapter getIndexPageFragmentAdapter() {
        return indexPageFragmentAdapter;
    }

    public void setIndexPageFragmentAdapter(IndexPageFragmentAdapter indexPageFragmentAdapter) {
        this.indexPageFragmentAdapter = indexPageFragmentAdapter;
    }
}
