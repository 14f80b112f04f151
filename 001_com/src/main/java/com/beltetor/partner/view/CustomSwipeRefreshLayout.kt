/*
 * Lets a mostly horizontal drag go to child views, such as a pager, while vertical drags still
 * reach the base layout's pull-to-refresh handling. A down event stores the start point and clears
 * the child-drag flag. Each move measures its distance from that point, and once the child has the
 * gesture, the flag keeps interception off until up or cancel.
 */
package com.beltetor.partner.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 *
 * @Description: 1.自定义SwipeRefreshLayout, 使ViewPager和SwipeRefreshLayout能很好的在一起使用
 *               2.能非常好的解决下拉刷新contentView和子view滑动的冲突的问题
 */
class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
        SwipeRefreshLayout(context, attrs) {

    /**
     * 拖拽阈值
     */
    private var mTouchSlop: Int = 0
    /**
     * 按下Down的X坐标
     */
    private var startX: Float = 0.toFloat()
    /**
     * 按下Down的Y坐标
     */
    private var startY: Float = 0.toFloat()

    /**
     * 判断是否拖动子View
     */
    private var mIsDragChild: Boolean = false


    init {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> { //按下
                startY = ev.y
                startX = ev.x
                mIsDragChild = false
            }
            MotionEvent.ACTION_MOVE -> { //滑动
                // Once the gesture is handed to the child it stays there, and the distance check
                // is not repeated.
                if (mIsDragChild) { //child自己处理touch事件
                    return false
                }
                val endY = ev.y
                val endX = ev.x
                val distanceX = abs((endX - startX))
                val distanceY = abs(endY - startY)
                //如果X轴位移大于Y轴位移，则事件子控件处理，否则有父控件处理
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsDragChild = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mIsDragChild = false
        }
        // With a slop of 8, a move of dx 10, dy 4 goes to the child, while dx 5, dy 20 falls
        // through to the base class, which may start a refresh.
        return super.onInterceptTouchEvent(ev)
    }
}
