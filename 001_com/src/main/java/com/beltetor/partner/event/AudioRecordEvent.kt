package com.beltetor.partner.event

/**
 * The defaults describe success: isError is false and errMsg is empty.
 */
class AudioRecordEvent {

    var isError = false

    var errMsg: String = ""
}
