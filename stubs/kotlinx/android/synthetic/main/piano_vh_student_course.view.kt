// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_vh_student_course (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_vh_student_course.view

import com.beltetor.partner.R

val android.view.View.sdv_bg: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_bg)!!
val android.view.View.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.view.View.tv_sub_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_sub_title)!!
val android.view.View.tv_course_status: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course_status)!!
val android.view.View.tv_store_perform_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_store_perform_hint)!!
