// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_vh_student_console_step (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_vh_student_console_step.view

import com.beltetor.partner.R

val android.view.View.view_top_line: android.view.View get() = findViewById<android.view.View>(R.id.view_top_line)!!
val android.view.View.iv_hint: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_hint)!!
val android.view.View.view_bottom_line: android.view.View get() = findViewById<android.view.View>(R.id.view_bottom_line)!!
val android.view.View.tv_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_content)!!
val android.view.View.tv_sub_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_sub_content)!!
val android.view.View.btn_option: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_option)!!
val android.view.View.rl_store_info_container: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_store_info_container)!!
val android.view.View.tv_store_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_store_name)!!
val android.view.View.btn_address: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_address)!!
val android.view.View.btn_phone: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_phone)!!
