/*
 * Compound view that inflates a badge layout into itself, then fills its image and title from
 * constructor arguments.
 */
package com.beltetor.partner.evaluate.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.beltetor.partner.R

class EvaluateBadgeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        badgeImg: Int = -1, badgeTitle: String? = "") : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.piano_view_evaluate_badge, this)
        // With the default of -1, the image background is never set.
        if (badgeImg != -1) {
            rootView.findViewById<ImageView>(R.id.iv_badge).setBackgroundResource(badgeImg)
        }
        rootView.findViewById<TextView>(R.id.tv_badge_name).text = badgeTitle
    }
}
