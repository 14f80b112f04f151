// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// item_history_score (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.item_history_score.view

import com.beltetor.partner.R

val android.view.View.sdv_cover: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.sdv_cover)!!
val android.view.View.tv_score_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_score_name)!!
val android.view.View.tv_book_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_book_name)!!
val android.view.View.btn_score_detail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_score_detail)!!
val android.view.View.btn_book_detail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_book_detail)!!
val android.view.View.btn_add: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_add)!!
