package com.beltetor.partner.live.activity

import com.garrotra.whiteboardlib.ScaleSketchView

/**
 * Negates the offset it is given, so a yp of -12.5 scrolls by 12.5.
 */
class ManualScrollRunnable(private val scrollView: ScaleSketchView, private val yp: Float) : Runnable {
    override fun run() {
        scrollView.manualScroll(null, -yp)
    }
}
