/*
 * Tap handler whose onClick does nothing, whatever view is passed.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.view.View

internal object CollapseClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
