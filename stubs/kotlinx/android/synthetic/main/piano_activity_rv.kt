// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_activity_rv (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_activity_rv

import com.beltetor.partner.R

val android.app.Activity.rv_list: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_list)!!
val android.support.v4.app.Fragment.rv_list: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_list)!!
val android.app.Dialog.rv_list: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_list)!!
