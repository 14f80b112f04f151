/*
 * Serializable button model with a title, a drawable resource id defaulting to the scribble
 * selector, and an optional click listener.
 */
package com.beltetor.partner.liveBase.dto

import android.view.View

import com.beltetor.partner.R

import java.io.Serializable

class LiveBtnViewData(var title: String = "", var iconRes: Int = R.drawable.selector_btn_scribble, var clickListener: View.OnClickListener? = null) : Serializable
