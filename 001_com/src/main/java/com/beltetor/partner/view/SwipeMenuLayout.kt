package com.beltetor.partner.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller

/**
 * 左滑出菜单的行布局：第一个子 View 是内容（占满宽度），其余子 View 依次排在右侧作为菜单，
 * 左滑露出菜单，松手时按滑过的距离展开或收起。
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    private val mScroller = Scroller(context)
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mSwipeEnable = true
    private var mMenuWidth = 0
    private var mDownX = 0f
    private var mLastX = 0f
    private var mIsDragging = false

    fun setSwipeEnable(enable: Boolean) {
        mSwipeEnable = enable
        if (!enable) quickClose()
    }

    fun isSwipeEnable(): Boolean = mSwipeEnable

    /** 立即收起菜单（无动画） */
    fun quickClose() {
        if (!mScroller.isFinished) mScroller.abortAnimation()
        scrollTo(0, 0)
    }

    fun smoothClose() {
        mScroller.startScroll(scrollX, 0, -scrollX, 0)
        invalidate()
    }

    fun smoothExpand() {
        mScroller.startScroll(scrollX, 0, mMenuWidth - scrollX, 0)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        mMenuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
                mMenuWidth += child.measuredWidth
            }
            maxHeight = Math.max(maxHeight, child.measuredHeight)
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
            left += if (i == 0) width - paddingLeft - paddingRight else child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!mSwipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mLastX = ev.x
                mIsDragging = false
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.x - mDownX) > mTouchSlop) {
                mIsDragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!mSwipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = ev.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (mLastX - ev.x).toInt()
                mLastX = ev.x
                val target = Math.max(0, Math.min(mMenuWidth, scrollX + dx))
                scrollTo(target, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrollX > mMenuWidth / 2) smoothExpand() else smoothClose()
                mIsDragging = false
            }
        }
        return true
    }

    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            postInvalidate()
        }
    }
}
