// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// activity_student_time_table (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_student_time_table

import com.beltetor.partner.R

val android.app.Activity.btn_back: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_back)!!
val android.support.v4.app.Fragment.btn_back: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_back)!!
val android.app.Dialog.btn_back: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_back)!!
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.support.v4.app.Fragment.tv_title: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.app.Dialog.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.app.Activity.btn_item: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_item)!!
val android.support.v4.app.Fragment.btn_item: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_item)!!
val android.app.Dialog.btn_item: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_item)!!
val android.app.Activity.ll_selector: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_selector)!!
val android.support.v4.app.Fragment.ll_selector: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_selector)!!
val android.app.Dialog.ll_selector: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_selector)!!
val android.app.Activity.tv_adjust_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_adjust_hint)!!
val android.support.v4.app.Fragment.tv_adjust_hint: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_adjust_hint)!!
val android.app.Dialog.tv_adjust_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_adjust_hint)!!
val android.app.Activity.rv_adjust_course: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_adjust_course)!!
val android.support.v4.app.Fragment.rv_adjust_course: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_adjust_course)!!
val android.app.Dialog.rv_adjust_course: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_adjust_course)!!
val android.app.Activity.rv_table: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_table)!!
val android.support.v4.app.Fragment.rv_table: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_table)!!
val android.app.Dialog.rv_table: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_table)!!
val android.app.Activity.ll_empty_content: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_empty_content)!!
val android.support.v4.app.Fragment.ll_empty_content: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_empty_content)!!
val android.app.Dialog.ll_empty_content: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_empty_content)!!
val android.app.Activity.tv_empty_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_empty_hint)!!
val android.support.v4.app.Fragment.tv_empty_hint: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_empty_hint)!!
val android.app.Dialog.tv_empty_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_empty_hint)!!
val android.app.Activity.btn_book: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_book)!!
val android.support.v4.app.Fragment.btn_book: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_book)!!
val android.app.Dialog.btn_book: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_book)!!
val android.app.Activity.view_shadow: android.view.View get() = findViewById<android.view.View>(R.id.view_shadow)!!
val android.support.v4.app.Fragment.view_shadow: android.view.View get() = view!!.findViewById<android.view.View>(R.id.view_shadow)!!
val android.app.Dialog.view_shadow: android.view.View get() = findViewById<android.view.View>(R.id.view_shadow)!!
