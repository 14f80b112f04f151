/*
 * Shows a dialog with back, skip and confirm buttons that only a button can close. Each button
 * forwards to the matching listener callback and then cancels the dialog.
 */
package com.beltetor.partner.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.beltetor.partner.R

class CameraModeHintDialog(context: Context, private val mDialogOptionListener: OnDialogOptionListener?) : Dialog(context, R.style.customDialogHasState) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_camera_mode_hint)

        // Both calls are needed: together they stop an outside touch and the back key from
        // dismissing the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // The callback runs before cancel(), so the listener sees the dialog still showing. A null
        // listener still lets the button close it.
        findViewById<View>(R.id.btn_back).setOnClickListener {
            mDialogOptionListener?.onBackBtnClick()
            cancel()
        }
        findViewById<View>(R.id.btn_skip).setOnClickListener {
            mDialogOptionListener?.onSkipBtnClick()
            cancel()
        }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            mDialogOptionListener?.onConfirmBtnClick()
            cancel()
        }
    }

    interface OnDialogOptionListener {
        fun onBackBtnClick()
        fun onSkipBtnClick()
        fun onConfirmBtnClick()
    }

}
