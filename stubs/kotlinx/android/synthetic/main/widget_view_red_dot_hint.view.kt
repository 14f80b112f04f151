// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// widget_view_red_dot_hint (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.widget_view_red_dot_hint.view

import com.beltetor.partner.R

val android.view.View.tv_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_hint)!!
