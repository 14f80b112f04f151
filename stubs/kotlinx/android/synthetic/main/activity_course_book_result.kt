// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// activity_course_book_result (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_course_book_result

import com.beltetor.partner.R

val android.app.Activity.iv_result: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_result)!!
val android.support.v4.app.Fragment.iv_result: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.iv_result)!!
val android.app.Dialog.iv_result: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_result)!!
val android.app.Activity.ll_success: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_success)!!
val android.support.v4.app.Fragment.ll_success: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_success)!!
val android.app.Dialog.ll_success: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_success)!!
val android.app.Activity.tv_success_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_success_hint)!!
val android.support.v4.app.Fragment.tv_success_hint: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_success_hint)!!
val android.app.Dialog.tv_success_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_success_hint)!!
val android.app.Activity.rv_success: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_success)!!
val android.support.v4.app.Fragment.rv_success: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_success)!!
val android.app.Dialog.rv_success: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_success)!!
val android.app.Activity.rl_failure: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_failure)!!
val android.support.v4.app.Fragment.rl_failure: android.widget.RelativeLayout get() = view!!.findViewById<android.widget.RelativeLayout>(R.id.rl_failure)!!
val android.app.Dialog.rl_failure: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_failure)!!
val android.app.Activity.tv_failure_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_failure_hint)!!
val android.support.v4.app.Fragment.tv_failure_hint: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_failure_hint)!!
val android.app.Dialog.tv_failure_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_failure_hint)!!
val android.app.Activity.rv_failure: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_failure)!!
val android.support.v4.app.Fragment.rv_failure: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_failure)!!
val android.app.Dialog.rv_failure: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_failure)!!
val android.app.Activity.btn_rebook: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_rebook)!!
val android.support.v4.app.Fragment.btn_rebook: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_rebook)!!
val android.app.Dialog.btn_rebook: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_rebook)!!
