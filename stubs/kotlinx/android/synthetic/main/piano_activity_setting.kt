// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_activity_setting (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_activity_setting

import com.beltetor.partner.R

val android.app.Activity.ic_change_pwd: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_change_pwd)!!
val android.support.v4.app.Fragment.ic_change_pwd: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_change_pwd)!!
val android.app.Dialog.ic_change_pwd: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_change_pwd)!!
val android.app.Activity.ic_protocol: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_protocol)!!
val android.support.v4.app.Fragment.ic_protocol: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_protocol)!!
val android.app.Dialog.ic_protocol: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_protocol)!!
val android.app.Activity.ic_about_us: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_about_us)!!
val android.support.v4.app.Fragment.ic_about_us: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_about_us)!!
val android.app.Dialog.ic_about_us: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_about_us)!!
val android.app.Activity.ic_version: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_version)!!
val android.support.v4.app.Fragment.ic_version: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_version)!!
val android.app.Dialog.ic_version: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_version)!!
val android.app.Activity.ic_log_publish: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_log_publish)!!
val android.support.v4.app.Fragment.ic_log_publish: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_log_publish)!!
val android.app.Dialog.ic_log_publish: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_log_publish)!!
val android.app.Activity.sb_btn: com.kyleduo.switchbutton.SwitchButton get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_btn)!!
val android.support.v4.app.Fragment.sb_btn: com.kyleduo.switchbutton.SwitchButton get() = view!!.findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_btn)!!
val android.app.Dialog.sb_btn: com.kyleduo.switchbutton.SwitchButton get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_btn)!!
val android.app.Activity.ic_logout: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_logout)!!
val android.support.v4.app.Fragment.ic_logout: com.beltetor.partner.view.ItemChoose get() = view!!.findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_logout)!!
val android.app.Dialog.ic_logout: com.beltetor.partner.view.ItemChoose get() = findViewById<com.beltetor.partner.view.ItemChoose>(R.id.ic_logout)!!
