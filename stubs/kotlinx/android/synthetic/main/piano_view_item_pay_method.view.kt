// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_view_item_pay_method (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_view_item_pay_method.view

import com.beltetor.partner.R

val android.view.View.sdv_pay_cover: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_pay_cover)!!
val android.view.View.tv_pay_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_pay_name)!!
val android.view.View.btn_check: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_check)!!
