// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_view_bottom_tab (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_view_bottom_tab.view

import com.beltetor.partner.R

val android.view.View.tab_study: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.tab_study)!!
val android.view.View.tv_study: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_study)!!
val android.view.View.tab_course: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.tab_course)!!
val android.view.View.tv_course: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course)!!
val android.view.View.tab_mine: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.tab_mine)!!
