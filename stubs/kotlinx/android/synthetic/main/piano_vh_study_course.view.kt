// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_vh_study_course (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_vh_study_course.view

import com.beltetor.partner.R

val android.view.View.tv_start: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_start)!!
val android.view.View.tv_end: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_end)!!
val android.view.View.tv_course_type: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course_type)!!
val android.view.View.tv_course_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course_content)!!
val android.view.View.iv_course_perform_type: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_course_perform_type)!!
val android.view.View.tv_course_perform_type: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course_perform_type)!!
val android.view.View.btn_score: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_score)!!
