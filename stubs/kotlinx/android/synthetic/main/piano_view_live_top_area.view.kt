// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_view_live_top_area (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_view_live_top_area.view

import com.beltetor.partner.R

val android.view.View.btn_exit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_exit)!!
val android.view.View.sdv_avatar: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_avatar)!!
val android.view.View.tv_user_info: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_user_info)!!
val android.view.View.iv_student_hint: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_student_hint)!!
val android.view.View.tv_course_status: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_course_status)!!
val android.view.View.tv_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_time)!!
val android.view.View.iv_net_hint: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_net_hint)!!
val android.view.View.tv_net_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_net_hint)!!
val android.view.View.bv_battery: com.beltetor.partner.liveBase.widget.BatteryView get() = findViewById<com.beltetor.partner.liveBase.widget.BatteryView>(R.id.bv_battery)!!
val android.view.View.tv_battery_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_battery_hint)!!
