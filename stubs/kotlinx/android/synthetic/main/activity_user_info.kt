// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// activity_user_info (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_user_info

import com.beltetor.partner.R

val android.app.Activity.iv_avatar: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_avatar)!!
val android.support.v4.app.Fragment.iv_avatar: com.facebook.drawee.view.SimpleDraweeView get() = view!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_avatar)!!
val android.app.Dialog.iv_avatar: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_avatar)!!
val android.app.Activity.ic_real_name: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_real_name)!!
val android.support.v4.app.Fragment.ic_real_name: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_real_name)!!
val android.app.Dialog.ic_real_name: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_real_name)!!
val android.app.Activity.ic_sex: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_sex)!!
val android.support.v4.app.Fragment.ic_sex: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_sex)!!
val android.app.Dialog.ic_sex: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_sex)!!
val android.app.Activity.ic_birthday: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_birthday)!!
val android.support.v4.app.Fragment.ic_birthday: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_birthday)!!
val android.app.Dialog.ic_birthday: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_birthday)!!
val android.app.Activity.ic_has_piano: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_has_piano)!!
val android.support.v4.app.Fragment.ic_has_piano: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_has_piano)!!
val android.app.Dialog.ic_has_piano: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_has_piano)!!
val android.app.Activity.ic_learning_book: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_learning_book)!!
val android.support.v4.app.Fragment.ic_learning_book: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_learning_book)!!
val android.app.Dialog.ic_learning_book: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_learning_book)!!
val android.app.Activity.ic_learning_time: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_learning_time)!!
val android.support.v4.app.Fragment.ic_learning_time: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_learning_time)!!
val android.app.Dialog.ic_learning_time: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_learning_time)!!
val android.app.Activity.ic_practice_time: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_practice_time)!!
val android.support.v4.app.Fragment.ic_practice_time: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_practice_time)!!
val android.app.Dialog.ic_practice_time: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_practice_time)!!
val android.app.Activity.ic_piano_level: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_piano_level)!!
val android.support.v4.app.Fragment.ic_piano_level: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_piano_level)!!
val android.app.Dialog.ic_piano_level: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_piano_level)!!
val android.app.Activity.ic_test_level: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_test_level)!!
val android.support.v4.app.Fragment.ic_test_level: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_test_level)!!
val android.app.Dialog.ic_test_level: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_test_level)!!
val android.app.Activity.ic_report_time: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_report_time)!!
val android.support.v4.app.Fragment.ic_report_time: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_report_time)!!
val android.app.Dialog.ic_report_time: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_report_time)!!
val android.app.Activity.tv_frequency: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_frequency)!!
val android.support.v4.app.Fragment.tv_frequency: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_frequency)!!
val android.app.Dialog.tv_frequency: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_frequency)!!
val android.app.Activity.tv_frequency_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_frequency_desc)!!
val android.support.v4.app.Fragment.tv_frequency_desc: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_frequency_desc)!!
val android.app.Dialog.tv_frequency_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_frequency_desc)!!
val android.app.Activity.tv_problem: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_problem)!!
val android.support.v4.app.Fragment.tv_problem: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_problem)!!
val android.app.Dialog.tv_problem: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_problem)!!
val android.app.Activity.tv_problem_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_problem_desc)!!
val android.support.v4.app.Fragment.tv_problem_desc: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_problem_desc)!!
val android.app.Dialog.tv_problem_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_problem_desc)!!
val android.app.Activity.tv_notice: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_notice)!!
val android.support.v4.app.Fragment.tv_notice: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_notice)!!
val android.app.Dialog.tv_notice: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_notice)!!
