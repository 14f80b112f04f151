/*
 * Declares four callback interfaces that a divider decoration can query. They cover whether a
 * divider is hidden, its color, its vertical and horizontal size, and its four margins. Every
 * method takes the view type and the RecyclerView, so answers can differ per item type.
 */
package com.beltetor.solo.selfwidget.recyclerview.divider;

import android.support.v7.widget.RecyclerView;

/**
 * <p>
 * 先介绍几个名词:
 * item -- 子view  divider -- 子view之间的分割线(或者边距)
 * <p>
 * 代码提供的divider有以下几个属性对外提供:
 * 1. divider的显示与隐藏 -> shouldHideDivider
 * 2.divider的垂直尺寸和水平尺寸 -> dividerVerSize,dividerHorSize
 * 3.divider的margin值 -> dividerLeftMargin, dividerRightMargin, dividerTopMargin,dividerBottomMargin
 * 4.divider的颜色 -> color
 */
public interface DividerProvider {

    interface ColorProvider {
        int color(int parentViewType, RecyclerView parent);
    }

    /**
     * Returning true hides the divider for that view type.
     */
    interface VisibilityProvider {
        boolean shouldHideDivider(int parentViewType, RecyclerView parent);
    }

    /**
     * The two sizes are asked for separately, so one view type can have a different thickness on
     * each axis.
     */
    interface SizeProvider {
        int dividerVerSize(int parentViewType, RecyclerView parent);

        int dividerHorSize(int parentViewType, RecyclerView parent);
    }

    interface MarginProvider {
        int dividerLeftMargin(int parentViewType, RecyclerView parent);

        int dividerRightMargin(int parentViewType, RecyclerView parent);

        int dividerTopMargin(int parentViewType, RecyclerView parent);

        int dividerBottomMargin(int parentViewType, RecyclerView parent);
    }

}
