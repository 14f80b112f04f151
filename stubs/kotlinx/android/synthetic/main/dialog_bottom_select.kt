// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// dialog_bottom_select (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.dialog_bottom_select

import com.beltetor.partner.R

val android.app.Activity.tv_title_select: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title_select)!!
val android.support.v4.app.Fragment.tv_title_select: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_title_select)!!
val android.app.Dialog.tv_title_select: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title_select)!!
val android.app.Activity.rv_bottom_select: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_bottom_select)!!
val android.support.v4.app.Fragment.rv_bottom_select: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_bottom_select)!!
val android.app.Dialog.rv_bottom_select: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_bottom_select)!!
val android.app.Activity.tv_bottom_select_cancel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_bottom_select_cancel)!!
val android.support.v4.app.Fragment.tv_bottom_select_cancel: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_bottom_select_cancel)!!
val android.app.Dialog.tv_bottom_select_cancel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_bottom_select_cancel)!!
