/*
 * Dialog button handler that only cancels the dialog it was clicked in.
 */
package com.beltetor.partner.evaluate

import android.app.Dialog
import com.beltetor.partner.view.PianoCommonDialog

class EvaluationEditBackPressDialogListener : PianoCommonDialog.PCDialogInterface {

    override fun onClick(dialog: Dialog) {
        dialog.cancel()
    }
}
