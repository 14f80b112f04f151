/*
 * Key listener for the progress dialog. It consumes back-key events whose repeat count is zero and
 * returns false for repeated back events and for all other keys.
 */
package com.beltetor.partner.evaluate

import android.content.DialogInterface
import android.view.KeyEvent

object EvaluationEditProgressKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.repeatCount == 0) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
