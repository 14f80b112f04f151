/*
 * Extends the video view so it fills the space its parent offers, and plays a given URI in a loop
 * while suppressing playback errors.
 */
package com.beltetor.partner.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

/**
 *
 * @Description: 自定义可自适应缩放的VideoView
 */
class CustomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VideoView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize with 0 returns the spec size for exact and at-most specs, so the view
        // takes its full bounds instead of the video's aspect.
        setMeasuredDimension(
                VideoView.getDefaultSize(0, widthMeasureSpec),
                VideoView.getDefaultSize(0, heightMeasureSpec))
    }

    fun playVideo(uri: Uri?) {
        if (uri == null) {
            throw IllegalArgumentException("Uri can not be null")
        }
        setVideoURI(uri)
        this.start()
        // When the first pass ends, playback restarts and looping is switched on.
        setOnCompletionListener {
            mp ->
            mp.start()
            mp.isLooping = true
        }
        // Returning true marks errors as handled, so the base view shows no error dialog.
        setOnErrorListener { _, _, _ -> true }
    }
}
