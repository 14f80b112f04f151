/*
 * Asks the user to confirm switching the camera lens. The title, hint and special layout show when
 * the vertical flag is set, and the normal layout shows otherwise. setIsVertical may be called
 * before or after creation. mContentSet records whether the content view exists, and initView is
 * rerun only then; otherwise onCreate applies the stored flag. The sure button calls the listener
 * and then closes the dialog.
 */
package com.beltetor.partner.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.beltetor.partner.R

class CameraOrientationHintDialog(context: Context, onSureClickListener: OnSureClickListener) : Dialog(context, R.style.Dialog_Tip) {

    private var mOnSureClickListener: OnSureClickListener? = onSureClickListener
    private var mIsVertical: Boolean = true
    /**
     * Stays false until onCreate sets the content view, because the findViewById calls in initView
     * need that view to exist.
     */
    private var mContentSet: Boolean = false

    fun setIsVertical(isVertical: Boolean) {
        mIsVertical = isVertical
        if (mContentSet) {
            initView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_camera_orientation_hint)
        mContentSet = true

        initView()
    }

    /**
     * Rerunning this reassigns both click listeners as well as the texts, so the listeners are
     * replaced rather than stacked.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = if (mIsVertical) "您确定转换成专用镜头吗？" else "您确定转换成普通镜头吗？"

        findViewById<TextView>(R.id.tv_hint).visibility = if (mIsVertical) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rl_normal).visibility = if (mIsVertical) View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_special).visibility = if (mIsVertical) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { cancel() }
        findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            mOnSureClickListener?.onSureClick()
            cancel()
        }
    }

    interface OnSureClickListener {
        fun onSureClick()
    }

}
