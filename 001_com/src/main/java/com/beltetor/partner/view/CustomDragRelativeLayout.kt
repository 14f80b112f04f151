/*
 * Lets the user drag chosen children of a RelativeLayout by taking over the touch stream once a
 * move starts on one of them. Callers register child ids with addDragChildView.
 * onInterceptTouchEvent records the down point, and on the first move of more than one pixel that
 * lands on a registered, visible child it sets mIsDragged, so the rest of the gesture goes to
 * onTouchEvent. isPointOnViews both tests the hit and stores the hit child in mDragView, which
 * onTouchEvent then moves, clamped to this layout's bounds. Up or cancel clears the drag state.
 */
package com.beltetor.partner.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

class CustomDragRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 需要支持拖动的view
     */
    private var mChildViewIds: MutableList<Int>? = null

    /**
     * Ids may be added more than once; the list is only searched with contains, so a duplicate has
     * no extra effect.
     */
    fun addDragChildView(childId: Int) {
        if (mChildViewIds == null) {
            mChildViewIds = ArrayList()
        }
        mChildViewIds!!.add(childId)
    }


    //触发移动事件的最短距离
    private val mSlop = 1

    //判断是不是拖动了
    private var mIsDragged = false

    /**
     * These are -1 until the first ACTION_DOWN. Both touch methods write them, and each move is
     * measured from the last recorded point, not from the gesture start.
     */
    private var mLastPointX = -1f
    private var mLastPointY = -1f

    /**
     * Set only as a side effect of isPointOnViews, and cleared on up or cancel.
     */
    private var mDragView: View? = null

    /**
     * Returning true takes over the gesture. Once mIsDragged is set, moves skip the checks and
     * isIntercept stays true.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var isIntercept = true
        //如果已经拖动过了，之后的事件都拦截
        if (ev!!.action != MotionEvent.ACTION_MOVE || !mIsDragged) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastPointX = ev.x
                    mLastPointY = ev.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val distX = ev.x - mLastPointX
                    val distY = ev.y - mLastPointY
                    // Example: down at (10,10) and a move to (11.5,10) give |dx| = 1.5 > 1, so the
                    // drag starts if (11.5,10) lies on a registered child. A move of exactly 1 px
                    // does not count.
                    if (isPointOnViews(ev) && (Math.abs(distX) > mSlop || Math.abs(distY) > mSlop)) {
                        mIsDragged = true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mIsDragged = false
                }

                else -> {
                }
            }
            // Down and other non-move events return the current flag, so a fresh gesture is not
            // intercepted until its first qualifying move.
            isIntercept = mIsDragged
        }
        return isIntercept
    }

    /**
     * Always returns true so the layout keeps receiving the gesture after it intercepts it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastPointX = event.x
                mLastPointY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                var distX = event.x - mLastPointX
                var distY = event.y - mLastPointY
                //开始移动
                if (mIsDragged && isPointOnViews(event) && (Math.abs(distX) > mSlop || Math.abs(distY) > mSlop)) {

                    // Clamps the step so the view's left edge stays at or right of 0 and its right
                    // edge at or left of this width. Example: width 1000, view width 200, x 780
                    // and distX 50 give 830 > 800, so distX becomes 20 and x ends at 800.
                    if (mDragView!!.x + distX < 0) {
                        distX = 0f
                    } else if (mDragView!!.x + distX > this.width - mDragView!!.measuredWidth) {
                        distX = (this.width - mDragView!!.measuredWidth) - mDragView!!.x
                    }
                    // The same clamp on the vertical axis, against this height and the view's
                    // measured height.
                    if (mDragView!!.y + distY < 0) {
                        distY = 0f
                    } else if (mDragView!!.y + distY > this.height - mDragView!!.measuredHeight) {
                        distY = (this.height - mDragView!!.measuredHeight) - mDragView!!.y
                    }
                    mDragView!!.x = mDragView!!.x + distX
                    mDragView!!.y = mDragView!!.y + distY
                    // The last point advances only when the view moved, so moves below the slop
                    // add up until they pass it.
                    mLastPointX = event.x
                    mLastPointY = event.y
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mIsDragged = false
                mDragView = null
            }
        }

        return true
    }


    /**
     * 判断触发事件的点是否在预定的View上
     */
    private fun isPointOnViews(ev: MotionEvent): Boolean {
        // Children are hit-tested from last to first, so where registered views overlap, the one
        // drawn on top wins.
        if (mChildViewIds != null && mChildViewIds!!.size > 0) {
            val rect = Rect()
            for (i in childCount - 1 downTo 0) {
                val child = getChildAt(i)
                // Built from x and y, which include the translation set by dragging, so the box
                // follows the child's current place; coordinates are truncated to ints.
                rect.set(child.x.toInt(), child.y.toInt(), child.x.toInt() + child.width, child.y.toInt() + child.height)
                if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                    // An unregistered child lying over the point does not stop the search; the
                    // loop goes on to the children below it.
                    if (mChildViewIds!!.contains(child.id) && child.visibility == View.VISIBLE) {
                        mDragView = child
                        return true
                    }
                }
            }
        }
        return false
    }
}
