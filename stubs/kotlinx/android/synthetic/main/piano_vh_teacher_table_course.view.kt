// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_vh_teacher_table_course (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_vh_teacher_table_course.view

import com.beltetor.partner.R

val android.view.View.rl_parent: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_parent)!!
val android.view.View.tv_start: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_start)!!
val android.view.View.tv_end: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_end)!!
val android.view.View.view_vertical_line: android.view.View get() = findViewById<android.view.View>(R.id.view_vertical_line)!!
val android.view.View.tv_course_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course_title)!!
val android.view.View.tv_course_type: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course_type)!!
val android.view.View.tv_trial_tag: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_trial_tag)!!
val android.view.View.tv_perform_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_perform_hint)!!
val android.view.View.iv_arrow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_arrow)!!
val android.view.View.fl_teacher_bottom_container: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_teacher_bottom_container)!!
val android.view.View.btn_teacher_score: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_teacher_score)!!
