/*
 * Reports a recording's start, its stop, the saved file with its duration, or a failure.
 */
package com.beltetor.solo.plugin.audio.record

interface AudioRecordCallback {
    fun onStart()
    fun onStop()
    fun onSuccess(filePath: String, duration: Long)
    fun onError(code: Int, msg: String)
}
