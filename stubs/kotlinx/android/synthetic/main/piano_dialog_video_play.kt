// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_dialog_video_play (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_dialog_video_play

import com.beltetor.partner.R

val android.app.Activity.tvv_video: com.beltetor.media.view.TuoVideoView get() = findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_video)!!
val android.support.v4.app.Fragment.tvv_video: com.beltetor.media.view.TuoVideoView get() = view!!.findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_video)!!
val android.app.Dialog.tvv_video: com.beltetor.media.view.TuoVideoView get() = findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_video)!!
