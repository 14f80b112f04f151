// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// vh_rcourse_teacher_select (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.vh_rcourse_teacher_select.view

import com.beltetor.partner.R

val android.view.View.sdv_avatar: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_avatar)!!
val android.view.View.tv_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_name)!!
val android.view.View.tv_trail_tag: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_trail_tag)!!
val android.view.View.rb_teacher: android.widget.RatingBar get() = findViewById<android.widget.RatingBar>(R.id.rb_teacher)!!
val android.view.View.tv_remark: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_remark)!!
val android.view.View.btn_select: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_select)!!
