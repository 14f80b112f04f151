/*
 * Holds one file's conversion record: source, output path, outcome, error text and retry flag.
 */
package com.beltetor.solo.plugin.audio.transfer.bean

import java.io.Serializable

class AudioTransferData : Serializable {
    var oldPath: String = ""
    var transferPath: String = ""
    var isSuccess: Boolean? = null
    var errMsg: String = ""
    var hasRetry: Boolean = false
}
