// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// item_student_schedule (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.item_student_schedule.view

import com.beltetor.partner.R

val android.view.View.tv_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_content)!!
val android.view.View.rv_data: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_data)!!
