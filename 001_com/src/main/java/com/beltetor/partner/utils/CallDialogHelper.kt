package com.beltetor.partner.utils

import android.content.Context
import com.beltetor.partner.view.PianoCommonDialog

/**
 * 拨打电话前的确认弹窗
 */
object CallDialogHelper {

    fun showCallDialog(context: Context?, title: String?, content: String?,
                       posTitle: String?, posClick: PianoCommonDialog.PCDialogInterface?,
                       negTitle: String?, negClick: PianoCommonDialog.PCDialogInterface?,
                       canCancel: Boolean) {
        if (context == null) {
            return
        }
        PianoCommonDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setPosTitle(posTitle)
                .setPosClick(posClick)
                .setNegTitle(negTitle)
                .setNegClick(negClick)
                .setCanCancel(canCancel)
                .create()
                .show()
    }
}
