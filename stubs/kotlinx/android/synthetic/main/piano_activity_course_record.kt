// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_activity_course_record (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_activity_course_record

import com.beltetor.partner.R

val android.app.Activity.ll_btn_area: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_btn_area)!!
val android.support.v4.app.Fragment.ll_btn_area: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_btn_area)!!
val android.app.Dialog.ll_btn_area: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_btn_area)!!
val android.app.Activity.btn_all: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_all)!!
val android.support.v4.app.Fragment.btn_all: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_all)!!
val android.app.Dialog.btn_all: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_all)!!
val android.app.Activity.btn_main_course: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_main_course)!!
val android.support.v4.app.Fragment.btn_main_course: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_main_course)!!
val android.app.Dialog.btn_main_course: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_main_course)!!
val android.app.Activity.btn_partner_course: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_partner_course)!!
val android.support.v4.app.Fragment.btn_partner_course: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_partner_course)!!
val android.app.Dialog.btn_partner_course: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_partner_course)!!
val android.app.Activity.btn_c2c: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_c2c)!!
val android.support.v4.app.Fragment.btn_c2c: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_c2c)!!
val android.app.Dialog.btn_c2c: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_c2c)!!
