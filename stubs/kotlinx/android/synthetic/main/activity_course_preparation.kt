// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// activity_course_preparation (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_course_preparation

import com.beltetor.partner.R

val android.app.Activity.btn_requirement: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_requirement)!!
val android.support.v4.app.Fragment.btn_requirement: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_requirement)!!
val android.app.Dialog.btn_requirement: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_requirement)!!
val android.app.Activity.tv_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_content)!!
val android.support.v4.app.Fragment.tv_content: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_content)!!
val android.app.Dialog.tv_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_content)!!
val android.app.Activity.fbl_demand_tag: com.google.android.flexbox.FlexboxLayout get() = findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_demand_tag)!!
val android.support.v4.app.Fragment.fbl_demand_tag: com.google.android.flexbox.FlexboxLayout get() = view!!.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_demand_tag)!!
val android.app.Dialog.fbl_demand_tag: com.google.android.flexbox.FlexboxLayout get() = findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.fbl_demand_tag)!!
val android.app.Activity.rl_book_container: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_book_container)!!
val android.support.v4.app.Fragment.rl_book_container: android.widget.RelativeLayout get() = view!!.findViewById<android.widget.RelativeLayout>(R.id.rl_book_container)!!
val android.app.Dialog.rl_book_container: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_book_container)!!
val android.app.Activity.btn_add_book: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_add_book)!!
val android.support.v4.app.Fragment.btn_add_book: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_add_book)!!
val android.app.Dialog.btn_add_book: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_add_book)!!
val android.app.Activity.tv_book_empty_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_book_empty_hint)!!
val android.support.v4.app.Fragment.tv_book_empty_hint: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_book_empty_hint)!!
val android.app.Dialog.tv_book_empty_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_book_empty_hint)!!
val android.app.Activity.rv_book_list: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_book_list)!!
val android.support.v4.app.Fragment.rv_book_list: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_book_list)!!
val android.app.Dialog.rv_book_list: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_book_list)!!
val android.app.Activity.btn_add_score: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_add_score)!!
val android.support.v4.app.Fragment.btn_add_score: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_add_score)!!
val android.app.Dialog.btn_add_score: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_add_score)!!
val android.app.Activity.btn_history_score: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_history_score)!!
val android.support.v4.app.Fragment.btn_history_score: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_history_score)!!
val android.app.Dialog.btn_history_score: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_history_score)!!
val android.app.Activity.tv_score_empty_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_score_empty_hint)!!
val android.support.v4.app.Fragment.tv_score_empty_hint: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_score_empty_hint)!!
val android.app.Dialog.tv_score_empty_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_score_empty_hint)!!
val android.app.Activity.rv_score_list: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_score_list)!!
val android.support.v4.app.Fragment.rv_score_list: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_score_list)!!
val android.app.Dialog.rv_score_list: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_score_list)!!
