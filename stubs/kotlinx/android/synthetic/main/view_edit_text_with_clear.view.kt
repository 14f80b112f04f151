// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// view_edit_text_with_clear (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.view_edit_text_with_clear.view

import com.beltetor.partner.R

val android.view.View.et_content: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_content)!!
val android.view.View.btn_clear: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.btn_clear)!!
val android.view.View.view_line: android.view.View get() = findViewById<android.view.View>(R.id.view_line)!!
