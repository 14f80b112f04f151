// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// view_score (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.view_score.view

import com.beltetor.partner.R

val android.view.View.view_main: com.garrotra.whiteboardlib.ScaleSketchView get() = findViewById<com.garrotra.whiteboardlib.ScaleSketchView>(R.id.view_main)!!
val android.view.View.view_shadow: android.view.View get() = findViewById<android.view.View>(R.id.view_shadow)!!
val android.view.View.view_loading: android.widget.ProgressBar get() = findViewById<android.widget.ProgressBar>(R.id.view_loading)!!
val android.view.View.view_error: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.view_error)!!
