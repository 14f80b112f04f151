/*
 * When run, scrolls the sketch view manually by the stored offset, negated.
 */
package com.beltetor.partner.live.activity

import com.garrotra.whiteboardlib.ScaleSketchView

class ManualScrollRunnable internal constructor(private val scrollView: ScaleSketchView, private val yp: Float) : Runnable {

    override fun run() {
        scrollView.manualScroll(null, -yp)
    }
}
