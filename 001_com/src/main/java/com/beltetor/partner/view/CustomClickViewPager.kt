/*
 * Turns a short, nearly still touch into a click on the pager while leaving paging intact.
 * dispatchTouchEvent records where and when a touch starts and runs the check on release.
 */
package com.beltetor.partner.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Only a Context constructor exists, so the pager is created in code rather than inflated from
 * XML.
 */
class CustomClickViewPager(context: Context) : ViewPager(context) {

    private var mStartTouchTime: Long = 0L
    private var mStartTouchX: Float = 0F
    private var mStartTouchY: Float = 0F

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.e("customView", "二级View viewPager onDispatchEvent")
        if (ev == null) {
            throw KotlinNullPointerException()
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mStartTouchTime = System.currentTimeMillis()
                mStartTouchX = ev.x
                mStartTouchY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                val moveTime = System.currentTimeMillis() - mStartTouchTime
                val moveX = Math.abs(ev.x - mStartTouchX)
                val moveY = Math.abs(ev.y - mStartTouchY)
                // A click needs all three conditions: a press shorter than the tap timeout and a
                // move along each axis under the touch slop. For example, a down at (100, 200) and
                // an up at (103, 198) give moves of 3 and 2, and each is tested against the slop.
                if (moveTime < ViewConfiguration.getTapTimeout() && moveX < ViewConfiguration.getTouchSlop() && moveY < ViewConfiguration.getTouchSlop()) {
                    callOnClick()
                }
            }
        }
        // Every event still reaches ViewPager, so swipes page normally and a click does not
        // consume the touch.
        return super.dispatchTouchEvent(ev)
    }
}
