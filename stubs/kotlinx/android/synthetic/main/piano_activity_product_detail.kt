// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_activity_product_detail (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_activity_product_detail

import com.beltetor.partner.R

val android.app.Activity.sdv_cover: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_cover)!!
val android.support.v4.app.Fragment.sdv_cover: com.facebook.drawee.view.SimpleDraweeView get() = view!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_cover)!!
val android.app.Dialog.sdv_cover: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_cover)!!
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.support.v4.app.Fragment.tv_title: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.app.Dialog.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.app.Activity.tv_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_desc)!!
val android.support.v4.app.Fragment.tv_desc: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_desc)!!
val android.app.Dialog.tv_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_desc)!!
val android.app.Activity.tv_price: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_price)!!
val android.support.v4.app.Fragment.tv_price: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_price)!!
val android.app.Dialog.tv_price: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_price)!!
val android.app.Activity.ll_product_params: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_product_params)!!
val android.support.v4.app.Fragment.ll_product_params: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_product_params)!!
val android.app.Dialog.ll_product_params: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_product_params)!!
val android.app.Activity.ll_product_service: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_product_service)!!
val android.support.v4.app.Fragment.ll_product_service: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_product_service)!!
val android.app.Dialog.ll_product_service: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_product_service)!!
val android.app.Activity.rel_ticket: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rel_ticket)!!
val android.support.v4.app.Fragment.rel_ticket: android.widget.RelativeLayout get() = view!!.findViewById<android.widget.RelativeLayout>(R.id.rel_ticket)!!
val android.app.Dialog.rel_ticket: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rel_ticket)!!
val android.app.Activity.tv_ticket_count: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ticket_count)!!
val android.support.v4.app.Fragment.tv_ticket_count: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_ticket_count)!!
val android.app.Dialog.tv_ticket_count: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ticket_count)!!
val android.app.Activity.tv_coupon_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_coupon_desc)!!
val android.support.v4.app.Fragment.tv_coupon_desc: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_coupon_desc)!!
val android.app.Dialog.tv_coupon_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_coupon_desc)!!
val android.app.Activity.ll_pay_methods: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_pay_methods)!!
val android.support.v4.app.Fragment.ll_pay_methods: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_pay_methods)!!
val android.app.Dialog.ll_pay_methods: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_pay_methods)!!
val android.app.Activity.tv_price_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_price_desc)!!
val android.support.v4.app.Fragment.tv_price_desc: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_price_desc)!!
val android.app.Dialog.tv_price_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_price_desc)!!
val android.app.Activity.btn_cancel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_cancel)!!
val android.support.v4.app.Fragment.btn_cancel: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_cancel)!!
val android.app.Dialog.btn_cancel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_cancel)!!
val android.app.Activity.btn_pay: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_pay)!!
val android.support.v4.app.Fragment.btn_pay: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_pay)!!
val android.app.Dialog.btn_pay: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_pay)!!
