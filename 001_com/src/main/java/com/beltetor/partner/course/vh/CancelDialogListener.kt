/*
 * Dialog button handler that simply cancels whichever dialog it is attached to.
 */
package com.beltetor.partner.course.vh

import android.app.Dialog

import com.beltetor.partner.view.PianoCommonDialog

class CancelDialogListener : PianoCommonDialog.PCDialogInterface {

    override fun onClick(dialog: Dialog) {
        dialog.cancel()
    }
}
