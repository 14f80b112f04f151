/*
 * A horizontal bar whose children act as tabs. Once inflation finishes, every child gets one
 * shared click listener. A click moves the selected state from the current child to the clicked
 * one, tells the listener, and switches an optional ViewPager without animation. Clicking the
 * already selected child reports a repeat click instead. A TabItem can cancel the switch through
 * its pre-click hook. setCurrentItem simulates a click, so changes made in code pass through the
 * same hook and listener.
 */
package com.beltetor.solo.widgetlibrary.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabBar extends LinearLayout {
    /**
     * Indices passed here are child positions in this bar, and onChange receives the old index
     * before the new one.
     */
    public interface TabChangeListener {
        void onChange(int preIndex, int nextIndex);

        void onTabRepeatClick(int index);
    }

    private TabChangeListener tabChangeListener;
    /**
     * Starts at 0, so the first child is selected when inflation finishes unless setCurrentItem
     * ran earlier.
     */
    private int currentItem;
    private OnClickListener itemClickListener;

    private ViewPager viewPager;

    private ArrayList<TabItem> tabItemList = new ArrayList<>();

    public TabBar(Context context) {
        super(context);
        init(context);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private void init(Context context) {
        setBackgroundResource(android.R.color.white);
        itemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch goes ahead unless the view is a TabItem whose hook returns true; a
                // true return consumes the click, leaving selection, listener and pager untouched.
                if (!(v instanceof TabItem) || ((TabItem) v).getItemClickPre() == null ||
                        !((TabItem) v).getItemClickPre().preAction(v)) {
                    int newCurrentIndex = indexOfChild(v);
                    if (newCurrentIndex != currentItem) {
                        getChildAt(currentItem).setSelected(false);
                        getChildAt(newCurrentIndex).setSelected(true);
                        if (tabChangeListener != null) {
                            // Runs before currentItem is reassigned, so preIndex is still the old
                            // tab.
                            tabChangeListener.onChange(currentItem, newCurrentIndex);
                        }
                        currentItem = newCurrentIndex;
                        if (viewPager != null) {
                            // Passing false disables smooth scrolling; the pager page is assumed
                            // to match the child index.
                            viewPager.setCurrentItem(currentItem, false);
                        }
                    } else {
                        if (tabChangeListener != null) {
                            tabChangeListener.onTabRepeatClick(currentItem);
                        }
                    }
                }

            }
        };
        setOrientation(HORIZONTAL);
    }

    public void setCurrentItem(int itemIndex) {
        // Indices at or past the child count are ignored; otherwise the click goes through the
        // shared listener, including any pre-click veto.
        if (itemIndex < getChildCount()) {
            getChildAt(itemIndex).performClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int itemCount = getChildCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                View tabitem = getChildAt(i);
                if (i == currentItem) {
                    tabitem.setSelected(true);
                }
                tabitem.setOnClickListener(itemClickListener);
                // Every inflated child must be a TabItem, because any other view type makes this
                // cast throw ClassCastException.
                tabItemList.add((TabItem) tabitem);
            }
        }
    }
}
