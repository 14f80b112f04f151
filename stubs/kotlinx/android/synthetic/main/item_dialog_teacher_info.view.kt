// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// item_dialog_teacher_info (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.item_dialog_teacher_info.view

import com.beltetor.partner.R

val android.view.View.iv_check: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_check)!!
val android.view.View.sdv_avatar: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_avatar)!!
val android.view.View.tv_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_name)!!
val android.view.View.rb_teacher: android.widget.RatingBar get() = findViewById<android.widget.RatingBar>(R.id.rb_teacher)!!
val android.view.View.tv_school: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_school)!!
val android.view.View.btn_detail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_detail)!!
val android.view.View.btn_check: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_check)!!
