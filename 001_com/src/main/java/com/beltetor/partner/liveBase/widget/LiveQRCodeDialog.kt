/*
 * A tip dialog that shows a given QR code bitmap under numbered instructions. The last phrase of
 * the instructions is a clickable span in the primary color that routes through FRouter to a help
 * page on the current HTTP server. The window is 380 dp wide and wraps its height. The back key
 * cancels the dialog, a touch outside does not, and the close button cancels it explicitly.
 */
package com.beltetor.partner.liveBase.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.SpannableUtil
import com.beltetor.partner.R
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.global.EnvironmentUtils

class LiveQRCodeDialog(
        context: Context,
        codeRes: Bitmap
) : Dialog(context, R.style.Dialog_Tip) {

    private var mContext: Context = context
    private var mCodeRes: Bitmap = codeRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.piano_dialog_qr_code)
        configDialog()

        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_content).text = SpannableUtil
                .getBuilder("1、在另外一台设备上安装“Finger钢琴”app\n2、打开app，点击左上角“扫一扫”\n3、扫描下面的二维码，进入直播间\n4、仍有疑问?")
                .append(mContext, "点此查看详细步骤")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.piano_color_primary))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The help page address is built from EnvironmentUtils.getHttpServerUrl()
                        // plus a fixed path, so it follows whichever server environment is active.
                        val url = String.format("ttpl://pp/webview/basic?extUrl=%s/app/double-device-ops", EnvironmentUtils.getHttpServerUrl())
                        FRouter.build(Uri.parse(url)).navigation()
                    }

                    // Sets only the color and skips the default behavior, so the link keeps the
                    // primary color and is drawn without the default underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(mContext, R.color.piano_color_primary)
                    }

                })
                .create(mContext)

        findViewById<ImageView>(R.id.iv_code).setImageBitmap(mCodeRes)

        // cancel() is used rather than dismiss(), so any cancel listeners also run.
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { cancel() }
    }

    private fun configDialog() {
        window?.let {
            val lp = it.attributes
            lp.width = DensityUtil.dip2px(mContext, 380f)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
}
