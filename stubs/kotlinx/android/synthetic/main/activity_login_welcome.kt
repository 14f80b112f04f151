// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// activity_login_welcome (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_login_welcome

import com.beltetor.partner.R

val android.app.Activity.tvv_video: com.beltetor.media.view.TuoVideoView get() = findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_video)!!
val android.support.v4.app.Fragment.tvv_video: com.beltetor.media.view.TuoVideoView get() = view!!.findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_video)!!
val android.app.Dialog.tvv_video: com.beltetor.media.view.TuoVideoView get() = findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_video)!!
val android.app.Activity.vp_hint: android.support.v4.view.ViewPager get() = findViewById<android.support.v4.view.ViewPager>(R.id.vp_hint)!!
val android.support.v4.app.Fragment.vp_hint: android.support.v4.view.ViewPager get() = view!!.findViewById<android.support.v4.view.ViewPager>(R.id.vp_hint)!!
val android.app.Dialog.vp_hint: android.support.v4.view.ViewPager get() = findViewById<android.support.v4.view.ViewPager>(R.id.vp_hint)!!
val android.app.Activity.btn_audio: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_audio)!!
val android.support.v4.app.Fragment.btn_audio: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_audio)!!
val android.app.Dialog.btn_audio: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_audio)!!
val android.app.Activity.btn_mobile_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_mobile_login)!!
val android.support.v4.app.Fragment.btn_mobile_login: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_mobile_login)!!
val android.app.Dialog.btn_mobile_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_mobile_login)!!
val android.app.Activity.btn_pwd_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_pwd_login)!!
val android.support.v4.app.Fragment.btn_pwd_login: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_pwd_login)!!
val android.app.Dialog.btn_pwd_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_pwd_login)!!
val android.app.Activity.btn_scan: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_scan)!!
val android.support.v4.app.Fragment.btn_scan: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_scan)!!
val android.app.Dialog.btn_scan: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_scan)!!
val android.app.Activity.tv_version: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_version)!!
val android.support.v4.app.Fragment.tv_version: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_version)!!
val android.app.Dialog.tv_version: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_version)!!
