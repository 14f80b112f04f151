/*
 * A LinearLayout option button that fills its icon, title and click listener from LiveBtnViewData
 * once, at construction, and carries a red-dot counter. The dot starts visible only when
 * messageHintShow is true.
 */
package com.beltetor.partner.liveBase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.partner.liveBase.dto.LiveBtnViewData
import com.beltetor.partner.view.temp.CustomRedDotHintView

class LiveOptionBtnView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,

        btnViewData: LiveBtnViewData,
        messageHintShow: Boolean = false
) : LinearLayout(mContext, attrs, defStyleAttr) {

    private var mBtnViewData: LiveBtnViewData = btnViewData

    private var mMessageHintShow: Boolean = messageHintShow

    init {
        // Inflating with a null root drops the layout_* attributes of the root view in the XML, so
        // addView applies default LinearLayout parameters.
        val view = LayoutInflater.from(mContext).inflate(R.layout.piano_view_live_option_btn, null)
        addView(view)
        initView()
        isSelected = false
    }


    private fun initView() {
        findViewById<ImageView>(R.id.iv_btn_icon).setBackgroundResource(mBtnViewData.iconRes)

        findViewById<TextView>(R.id.tv_btn_name).text = mBtnViewData.title

        val color = findViewById<TextView>(R.id.tv_btn_name).textColors

        findViewById<CustomRedDotHintView>(R.id.crdhv_num).visibility = if (mMessageHintShow) View.VISIBLE else View.GONE

        setOnClickListener(mBtnViewData.clickListener)
    }

    /**
     * Always makes the dot visible, even for a count of 0; nothing in this class hides it again.
     */
    fun setMsgCount(count: Int) {
        findViewById<CustomRedDotHintView>(R.id.crdhv_num).visibility = View.VISIBLE
        findViewById<CustomRedDotHintView>(R.id.crdhv_num).num = count
    }

}
