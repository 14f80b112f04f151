/*
 * A click listener base that forwards a click to onMultiClick only when at least one second has
 * passed since the last forwarded click, dropping rapid repeats.
 */
package com.beltetor.partner.view

import android.view.View

/**
 *
 * @Description: 处理快速点多次出现的问题
 */
abstract class OnMultiClickListener() : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME = 1000

    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        // Dropped clicks leave lastClickTime unchanged, so steady tapping still passes one click
        // per second.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime
            onMultiClick(v)
        }
    }

    /**
     * 这里放主要的点击事件
     */
    abstract fun onMultiClick(v: View)

}
