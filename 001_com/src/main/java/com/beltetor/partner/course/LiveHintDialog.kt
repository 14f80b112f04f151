/*
 * Shows a tip before class on reducing network lag during a live stream, at a fixed width of
 * 320dp. Tapping the checkbox image flips its selected state. It saves that state as a boolean
 * preference keyed by the current user id joined with PartnerValue.EXTRA_IS_CLOSED_LIVE_HINT, so
 * each user has their own setting. The close button only cancels, while the confirm button cancels
 * and then runs the optional callback.
 */
package com.beltetor.partner.course

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.PrefUtils

/**
 * 开始上课前提示
 */
class LiveHintDialog(context: Context, private val mSureClickListener: (() -> Unit)?) : Dialog(context, R.style.Dialog_Tip) {

    private var mContext = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.piano_dialog_live_hint)

        configDialog()

        findViewById<TextView>(R.id.tv_content).text = String.format("如何减少直播时网络卡顿:\n" +
                "①关闭设备中的其他应用\n" +
                "②直播期间请关闭家中其他会占用wifi的设备（电视机、iPad、电脑等）\n" +
                "③如遇网络异常，老师将暂时关闭视频采用语音授课，网络稳定后将恢复正常上课")

        findViewById<ImageView>(R.id.cb_check).setOnClickListener {
            it.isSelected = !it.isSelected
            // This is written on every tap, so unchecking stores false again.
            PrefUtils.setBoolean(AccountManagerPartner.getInstance().userId.toString() + PartnerValue.EXTRA_IS_CLOSED_LIVE_HINT, it.isSelected)
        }

        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            cancel()
        }
        findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            cancel()
            // This runs after cancel(), so the dialog is already being dismissed when the callback
            // fires.
            mSureClickListener?.invoke()
        }

    }

    private fun configDialog() {
        window?.also {
            it.attributes.let {
                it.width = DensityUtil.dip2px(mContext, 320f)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        setCancelable(true)
        // The back key closes the dialog, but touching outside it does not.
        setCanceledOnTouchOutside(false)
    }

}
