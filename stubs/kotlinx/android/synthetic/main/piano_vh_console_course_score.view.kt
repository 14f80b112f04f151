// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_vh_console_course_score (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_vh_console_course_score.view

import com.beltetor.partner.R

val android.view.View.sdv_cover: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_cover)!!
val android.view.View.tv_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_name)!!
