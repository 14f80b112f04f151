/*
 * Shows a numeric badge: the view inflates its red-dot layout into itself, and each assignment to
 * num redraws the background and label of the tv_hint text view.
 */
package com.beltetor.partner.view.temp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.beltetor.partner.R

import kotlinx.android.synthetic.main.widget_view_red_dot_hint.view.*

class CustomRedDotHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.widget_view_red_dot_hint, this)
    }

    var num: Int = 0
        set(value) {
            field = value
            updateNum(num)
        }

    private fun updateNum(num: Int) {
        // Counts of 10 or more use the wider rounded shape. Everything else, negatives included,
        // uses the circle.
        tv_hint.setBackgroundResource(if (num > 9) R.drawable.widget_shape_cor_10_solid_red else R.drawable.widget_shape_circle_solid_red)
        if (num < 0) {
            // A negative count shows a tab character, so the badge carries no number.
            tv_hint.text = "\t"
        } else {
            tv_hint.text = if (num > 99) "99+" else num.toString()
        }
    }


}
