// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// item_bottom_select (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.item_bottom_select.view

import com.beltetor.partner.R

val android.view.View.tv_select_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_select_content)!!
