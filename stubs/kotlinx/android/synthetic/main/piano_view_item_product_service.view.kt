// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_view_item_product_service (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_view_item_product_service.view

import com.beltetor.partner.R

val android.view.View.tv_service_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_service_name)!!
val android.view.View.tv_service_value: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_service_value)!!
