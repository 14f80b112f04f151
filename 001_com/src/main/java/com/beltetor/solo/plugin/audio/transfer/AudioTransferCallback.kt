/*
 * Listener for the batch result and for setup or conversion-start errors.
 */
package com.beltetor.solo.plugin.audio.transfer

import com.beltetor.solo.plugin.audio.transfer.bean.AudioTransferData

interface AudioTransferCallback {
    fun onSuccess(dataList: List<AudioTransferData>)
    fun onError(code: Int, msg: String)
}
