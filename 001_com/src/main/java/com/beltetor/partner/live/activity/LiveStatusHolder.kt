/*
 * Process-wide flags for front camera and audio mute; reset restores front camera, unmuted.
 */
package com.beltetor.partner.live.activity

object LiveStatusHolder {
    var frontCamera: Boolean = true
    var audioMute: Boolean = false

    fun reset() {
        frontCamera = true
        audioMute = false
    }
}
