/*
 * Modal dialog with a close button and a confirm button. Either button cancels the dialog and then
 * runs an optional callback that the caller supplied.
 */
package com.beltetor.partner.launcher

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.partner.utils.DialogUtil

class PermissionHintDialog(context: Context) : Dialog(context, R.style.Dialog_Tip) {

    private var mSureBtnClickListener: (() -> Unit)? = null

    /**
     * The listeners are read when a button is clicked, so they can be set before or after show().
     */
    fun setOnSureBtnClickListener(sureBtnClickListener: (() -> Unit)?) {
        mSureBtnClickListener = sureBtnClickListener
    }

    private var mCloseBtnClickListener: (() -> Unit)? = null

    fun setOnCloseBtnClickListener(closeBtnClickListener: (() -> Unit)?) {
        mCloseBtnClickListener = closeBtnClickListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.piano_dialog_permission_hint)

        findViewById<ImageView>(R.id.btn_close).apply {
            setOnClickListener {
                // cancel() runs before the callback, so the callback starts with the dialog
                // already closing.
                this@PermissionHintDialog.cancel()
                mCloseBtnClickListener?.invoke()
            }
        }

        findViewById<TextView>(R.id.btn_sure).apply {
            setOnClickListener {
                this@PermissionHintDialog.cancel()
                mSureBtnClickListener?.invoke()
            }
        }

        DialogUtil.configCenterDialog(this, ViewGroup.LayoutParams.MATCH_PARENT)
        // The back key and outside touches cannot dismiss the dialog, so the user has to press one
        // of the two buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
