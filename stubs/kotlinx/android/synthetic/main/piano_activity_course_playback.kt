// Stand-in for the accessors the Kotlin Android Extensions compiler plugin generated for layout
// piano_activity_course_playback (Activity, Fragment and Dialog receivers): each property finds the view with that id.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.piano_activity_course_playback

import com.beltetor.partner.R

val android.app.Activity.tvv_playback: com.beltetor.media.view.TuoVideoView get() = findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_playback)!!
val android.support.v4.app.Fragment.tvv_playback: com.beltetor.media.view.TuoVideoView get() = view!!.findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_playback)!!
val android.app.Dialog.tvv_playback: com.beltetor.media.view.TuoVideoView get() = findViewById<com.beltetor.media.view.TuoVideoView>(R.id.tvv_playback)!!
