// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_view_simple_audio_player (View receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_view_simple_audio_player.view

import com.beltetor.partner.R

val android.view.View.btn_option: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.btn_option)!!
val android.view.View.tv_current_duration: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_current_duration)!!
val android.view.View.sb_progress: android.widget.SeekBar get() = findViewById<android.widget.SeekBar>(R.id.sb_progress)!!
val android.view.View.tv_total_duration: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_total_duration)!!
