/*
 * A click listener that ignores every click, shared as a single instance.
 */
package com.beltetor.partner.liveBase.widget

import android.view.View

internal object NoOpOnClickListener : View.OnClickListener {
    override fun onClick(it: View) {}
}
