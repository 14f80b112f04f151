/*
 * Gives each grid cell offsets so that columns share the horizontal spacing evenly, optionally
 * including the outer edges, and rows are separated by the vertical spacing.
 */
package com.beltetor.partner.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 *
 * @Description: Grid列表之间的间隔
 */
class GridSpacingItemDecoration(private var spanCount: Int = 1, spacingHorizontalSize: Int = 15, spacingVerticalSize: Int = 15, private var isIncludeEdge: Boolean = false) : RecyclerView.ItemDecoration() {
    private var spacingHSize: Int = 0
    private var spacingVSize: Int = 0

    /**
     * 横竖间隙一样时
     */
    constructor(spanCount: Int = 1, spacingSize: Int = 15, isIncludeEdge: Boolean = false) : this(spanCount, spacingSize, spacingSize, isIncludeEdge) {
    }


    init {
        this.spacingHSize = spacingHorizontalSize
        this.spacingVSize = spacingVerticalSize
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (isIncludeEdge) {
            // With 3 columns and spacing 15, column 0 gets left 15, right 5; column 1 gets 10 and
            // 10; column 2 gets 5 and 15. Edges get the full spacing and each cell 20 in total.
            outRect.left = spacingHSize - column * spacingHSize / spanCount
            outRect.right = (column + 1) * spacingHSize / spanCount
            if (position < spanCount) outRect.top = spacingVSize
            outRect.bottom = spacingVSize
        } else {
            // Without edges, 3 columns and spacing 15 give left/right of 0/10, 5/5 and 10/0, and
            // only rows after the first get a top gap.
            outRect.left = column * spacingHSize / spanCount
            outRect.right = spacingHSize - (column + 1) * spacingHSize / spanCount

            if (position >= spanCount) {
                outRect.top = spacingVSize
            }
        }
    }
}
