// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_activity_teacher_scheduling_table (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_activity_teacher_scheduling_table

import com.beltetor.partner.R

val android.app.Activity.tv_week_1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_1)!!
val android.support.v4.app.Fragment.tv_week_1: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_week_1)!!
val android.app.Dialog.tv_week_1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_1)!!
val android.app.Activity.tv_week_2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_2)!!
val android.support.v4.app.Fragment.tv_week_2: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_week_2)!!
val android.app.Dialog.tv_week_2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_2)!!
val android.app.Activity.tv_week_3: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_3)!!
val android.support.v4.app.Fragment.tv_week_3: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_week_3)!!
val android.app.Dialog.tv_week_3: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_3)!!
val android.app.Activity.tv_week_4: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_4)!!
val android.support.v4.app.Fragment.tv_week_4: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_week_4)!!
val android.app.Dialog.tv_week_4: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_4)!!
val android.app.Activity.tv_week_5: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_5)!!
val android.support.v4.app.Fragment.tv_week_5: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_week_5)!!
val android.app.Dialog.tv_week_5: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_5)!!
val android.app.Activity.tv_week_6: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_6)!!
val android.support.v4.app.Fragment.tv_week_6: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_week_6)!!
val android.app.Dialog.tv_week_6: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_6)!!
val android.app.Activity.tv_week_7: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_7)!!
val android.support.v4.app.Fragment.tv_week_7: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_week_7)!!
val android.app.Dialog.tv_week_7: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_week_7)!!
val android.app.Activity.tv_date_1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_1)!!
val android.support.v4.app.Fragment.tv_date_1: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_date_1)!!
val android.app.Dialog.tv_date_1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_1)!!
val android.app.Activity.tv_date_2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_2)!!
val android.support.v4.app.Fragment.tv_date_2: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_date_2)!!
val android.app.Dialog.tv_date_2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_2)!!
val android.app.Activity.tv_date_3: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_3)!!
val android.support.v4.app.Fragment.tv_date_3: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_date_3)!!
val android.app.Dialog.tv_date_3: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_3)!!
val android.app.Activity.tv_date_4: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_4)!!
val android.support.v4.app.Fragment.tv_date_4: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_date_4)!!
val android.app.Dialog.tv_date_4: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_4)!!
val android.app.Activity.tv_date_5: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_5)!!
val android.support.v4.app.Fragment.tv_date_5: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_date_5)!!
val android.app.Dialog.tv_date_5: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_5)!!
val android.app.Activity.tv_date_6: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_6)!!
val android.support.v4.app.Fragment.tv_date_6: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_date_6)!!
val android.app.Dialog.tv_date_6: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_6)!!
val android.app.Activity.tv_date_7: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_7)!!
val android.support.v4.app.Fragment.tv_date_7: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_date_7)!!
val android.app.Dialog.tv_date_7: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_7)!!
val android.app.Activity.rv_time_title: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_time_title)!!
val android.support.v4.app.Fragment.rv_time_title: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_time_title)!!
val android.app.Dialog.rv_time_title: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_time_title)!!
val android.app.Activity.rv_course: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_course)!!
val android.support.v4.app.Fragment.rv_course: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_course)!!
val android.app.Dialog.rv_course: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_course)!!
