/*
 * Shows a full-screen countdown that cannot be cancelled by the user. It ticks once per second
 * through a Handler that calls back into this dialog, and it closes itself once the count passes
 * zero, invoking the dismiss callback.
 */
package com.beltetor.partner.liveBase.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import android.widget.TextView

import com.beltetor.partner.R

/**
 * FS课程上课前弹窗倒计时
 */
class FSCountDownDialog(context: Context?, private var mCountTime: Int, private var mDismissListener : () -> Unit) : Dialog(context, R.style.Dialog_Tip), Handler.Callback {
    private val mHandler = Handler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.piano_dialog_fs_count_down)
        setCancelable(false)

        configDialog()

        findViewById<TextView>(R.id.tv_count).text = "${mCountTime}"
        // The first tick is immediate, and each handleMessage call schedules the next one a second
        // later.
        mHandler.sendEmptyMessage(100)
    }

    override fun cancel() {
        // Pending ticks are cleared before the callback so no tick reaches handleMessage after
        // closing.
        mHandler.removeCallbacksAndMessages(null)
        mDismissListener()
        super.cancel()
    }

    override fun onDetachedFromWindow() {
        // Also runs when the screen is destroyed with the dialog still open, so no tick is left.
        mHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun handleMessage(msg: Message?): Boolean {
        findViewById<TextView>(R.id.tv_count).text = "${mCountTime}"

        // Example: starting at 3, the ticks display 3, 2, 1, 0; the tick that shows 0 drops the
        // count to -1 and cancels, about 3 seconds after opening.
        mCountTime--
        if (mCountTime < 0) cancel()
        else mHandler.sendEmptyMessageDelayed(100,1000)

        return true
    }

    private fun configDialog() {
        window?.apply {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        setCancelable(false)
    }
}
