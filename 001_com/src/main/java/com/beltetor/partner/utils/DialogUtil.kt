/*
 * Companion helpers that show PianoCommonDialog instances and set window layout on existing
 * dialogs. showServiceCallDialog, showConfirmDialog and showNoAnyCancelDialog all fill in fixed
 * buttons and hand off to showCommonDialog, the one place that builds and shows a dialog.
 * showCommonDialog returns without showing anything when the context is null or its Activity is
 * finishing. The config helpers never show a dialog: they change the window's gravity, animation
 * and attribute sizes, and the bottom and full-screen variants also make the dialog cancelable.
 */
package com.beltetor.partner.utils

import android.app.Activity
import com.beltetor.finger.util.PhoneUtil as CallUtil
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.analyze.Event
import com.beltetor.partner.R
import com.beltetor.partner.view.PianoCommonDialog

class DialogUtil {

    companion object {

        /**
         * 显示通用dialog
         */
        fun showCommonDialog(context: Context?,
                             title: CharSequence?,
                             content: CharSequence,
                             positiveTitle: CharSequence,
                             positiveListener: PianoCommonDialog.PCDialogInterface?,
                             negativeTitle: CharSequence,
                             negativeListener: PianoCommonDialog.PCDialogInterface?,
                             isCanCancelOutside: Boolean
        ) {
            // Callers must pass an Activity, because isNotShow casts the context to Activity and
            // any other Context type fails there.
            if (isNotShow(context)) return
            if (context == null) throw (NullPointerException())
            // A null title is passed on as null, while the other texts are turned into Strings.
            PianoCommonDialog.Builder(context)
                    .setTitle(title?.toString())
                    .setContent(content.toString())
                    .setPosTitle(positiveTitle.toString())
                    .setPosClick(positiveListener)
                    .setNegTitle(negativeTitle.toString())
                    .setNegClick(negativeListener)
                    .setCanCancel(isCanCancelOutside)
                    .create()
                    .show()
        }

        /**
         * 显示拨打客服电话dialog
         */
        fun showServiceCallDialog(context: Context,
                                  number: String,
                                  pageName: String?
        ) {
            // The phone number itself is the dialog content, and the last argument lets a touch
            // outside cancel the dialog.
            showCommonDialog(context,
                    "拨打客服电话",
                    number, "呼叫",
                    object : PianoCommonDialog.PCDialogInterface {
                        override fun onClick(dialog: Dialog) {
                            // The analytics event is sent before dialing, tagged with the caller's
                            // pageName.
                            AnalyzeUtil.sendEvent(context, Event("PIANO_CONSULTANT", "【Finger钢琴】咨询顾问"), "CONSULTING_ENTRANCE", pageName)
                            // The same number shown as the content is passed on, then the dialog
                            // is cancelled.
                            CallUtil.callDial(context, number)
                            dialog.cancel()
                        }
                    },
                    "取消",
                    object : PianoCommonDialog.PCDialogInterface {
                        override fun onClick(dialog: Dialog) {
                            dialog.cancel()
                        }
                    }, true)
        }

        /**
         * 确认dialog：确定按钮回调 callback（which = BUTTON_POSITIVE），取消按钮只关闭dialog
         */
        fun showConfirmDialog(context: Context?,
                              title: CharSequence?,
                              content: CharSequence,
                              positiveTitle: CharSequence,
                              callback: PianoCommonDialog.DialogButtonClickCallback?
        ) {
            // With a callback, the callback gets the dialog and BUTTON_POSITIVE and must close the
            // dialog itself. Without one, the dialog is dismissed. Cancel only cancels the dialog.
            showCommonDialog(context, title, content, positiveTitle,
                    PianoCommonDialog.PCDialogInterface { dialog ->
                        if (callback != null) callback.onClick(dialog, DialogInterface.BUTTON_POSITIVE) else dialog.dismiss()
                    },
                    "取消",
                    PianoCommonDialog.PCDialogInterface { dialog -> dialog.cancel() }, true)
        }

        /**
         * 关闭正在显示的dialog，null 或未显示时不做处理
         */
        fun dismiss(dialog: Dialog?) {
            // Null or hidden dialogs are left alone, so this is harmless to call repeatedly.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }

        /**
         * 只显示一个按钮的dialog
         */
        fun showNoAnyCancelDialog(context: Context,
                                  title: CharSequence?,
                                  content: CharSequence,
                                  positiveTitle: CharSequence,
                                  positiveListener: PianoCommonDialog.PCDialogInterface
        ) {
            // No negative listener is given and outside cancel is false, so the user can leave
            // only through the positive button.
            showCommonDialog(context, title, content, positiveTitle, positiveListener, "", null, false)
        }


        /**
         * Anchors the window at the bottom with a slide-in animation, full screen width and
         * content height.
         */
        fun configBottomDialog(dialog: Dialog) {
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val lp = dialogWindow.attributes
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setWindowAnimations(R.style.anim_slide_share_from_bottom)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT

                dialog.setCancelable(true)
            }
        }

        /**
         * Unlike the bottom variant, the gravity and animation stay as they are; only both sizes
         * become MATCH_PARENT.
         */
        fun configFullScreenDialog(dialog: Dialog) {
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val lp = dialogWindow.attributes


                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.MATCH_PARENT

                dialog.setCancelable(true)
            }
        }

        fun configCenterDialog(dialog: Dialog) {
            // Uses a default width of 280 dp.
            configCenterDialog(dialog, 280)
        }

        fun configCenterDialog(dialog: Dialog, widthDP: Int) {
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val lp = dialogWindow.attributes
                dialogWindow.setGravity(Gravity.CENTER)
                // A positive widthDP is converted to pixels for this screen. With 0 or a negative
                // value, the width falls back to WRAP_CONTENT. Unlike the other config helpers,
                // the cancelable flag is not changed.
                if (widthDP > 0) {
                    lp.width = DensityUtil.dip2px(dialog.context, widthDP.toFloat())
                } else {
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT
                }
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        private fun isNotShow(context: Context?): Boolean {
            return context == null || (context as Activity).isFinishing
        }
    }
}
