/*
 * Shows a drop-down popup with two mutually exclusive quality buttons, high and low, and reports
 * each switch through one callback. The constructor inflates the layout and marks the starting
 * button from the given quality. A listener set later through setQualitySelectListener receives 2
 * for high or 0 for low, and show places the popup below an anchor view.
 */
package com.beltetor.partner.liveBase.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R

/**
 * 直播参数设置
 *
 */
class LiveQualityAdjustWindow(context: Activity, quality: Int) : PopupWindow(context) {

    private var mQualitySelectListener: ((quality: Int) -> Unit)? = null
    private var mIsLowQuality = false
    init {
        // Only 0 means low, so a value of 1 or 2 starts with the high button selected.
        mIsLowQuality = quality==0
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.piano_window_live_quality_adjust, null)
        view.findViewById<TextView>(R.id.btn_high).apply {
            isSelected=!mIsLowQuality
        }
        view.findViewById<TextView>(R.id.btn_low).apply {
            isSelected=mIsLowQuality
        }
        view.findViewById<TextView>(R.id.btn_high).  setOnClickListener {
            // Clicks that ClickUtils judges too rapid are dropped. Tapping the already selected
            // button also does nothing, so the callback fires only on a real switch.
            if (!ClickUtils.isFastClick()) {
                if(!it.isSelected){
                    it.isSelected=true
                    view.findViewById<TextView>(R.id.btn_low).apply {
                        isSelected=false
                    }
                    // This runs after the selection swap, so with no listener set the buttons
                    // still toggle but nothing is reported.
                    mQualitySelectListener?.invoke(2)
                }
            }
        }
        view.findViewById<TextView>(R.id.btn_low).  setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                if(!it.isSelected){
                    it.isSelected=true
                    view.findViewById<TextView>(R.id.btn_high).apply {
                        isSelected=false
                    }
                    // Low quality is reported as 0, the same value that selects low in the
                    // constructor.
                    mQualitySelectListener?.invoke(0)
                }
            }
        }
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
    }

    fun setQualitySelectListener(qualitySelectListener: ((quality: Int) -> Unit)?) {
        mQualitySelectListener = qualitySelectListener
    }

    fun show(anchorView: View, offsetX: Int, offsetY: Int) {
        showAsDropDown(anchorView, offsetX, offsetY)
    }


}
