// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_vh_student_console_detect_step (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_vh_student_console_detect_step.view

import com.beltetor.partner.R

val android.view.View.tv_device_detect: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_device_detect)!!
val android.view.View.btn_device_detect: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_device_detect)!!
val android.view.View.btn_net_detect: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_net_detect)!!
