/*
 * Base class for the detection dialogs. Subclasses supply chainable setters for left, right and
 * full-width button text and callbacks, and may expose a detect result, which defaults to null.
 * The style is fixed at creation as title-less. Cancellation by back press or outside touch is
 * turned off on every resume.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.os.Bundle
import android.support.v4.app.DialogFragment
import com.beltetor.partner.R
import com.beltetor.partner.liveBase.deviceDetect.dto.BaseDetectResult

abstract class BaseDetectDialogFragment : DialogFragment() {

    abstract open fun setLeftBtnClick(content: String?, click: (() -> Unit)?): BaseDetectDialogFragment
    abstract open fun setRightBtnClick(content: String?, click: (() -> Unit)?): BaseDetectDialogFragment
    abstract open fun setFullBtnClick(content: String?, click: (() -> Unit)?): BaseDetectDialogFragment
    open fun getDetectResult(): BaseDetectResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Tip)

    }

    override fun onResume() {
        super.onResume()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}
