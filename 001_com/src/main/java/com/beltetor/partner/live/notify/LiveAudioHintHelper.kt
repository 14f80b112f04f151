/*
 * Wires a recording button inside a given view to an optional callback and lets callers show or
 * hide that button.
 */
package com.beltetor.partner.live.notify

import android.view.View
import android.widget.TextView

import com.beltetor.partner.R

import kotlinx.android.extensions.LayoutContainer

class LiveAudioHintHelper(override val containerView: View?, recordingBtnOnClick: (() -> Unit)?) : LayoutContainer {
    /**
     * False when the layout lacks the button, which makes optionHintView a no-op.
     */
    var mHasInit: Boolean = containerView!!.findViewById<TextView>(R.id.btn_recording) != null

    init {
        containerView!!.findViewById<TextView>(R.id.btn_recording)?.setOnClickListener {
            recordingBtnOnClick?.invoke()
        }
    }

    fun optionHintView(isShow: Boolean){
        if (!mHasInit){
            return
        }
        containerView!!.findViewById<TextView>(R.id.btn_recording)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
