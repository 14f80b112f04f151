/*
 * Carries a service id, a status code from the companion constants, an optional result list and a
 * progress value starting at zero.
 */
package com.beltetor.partner.utils.event

import com.beltetor.partner.upload.bean.SimpleUploadFile

class UploadServiceEvent(var serviceId: Int, status: Int, var resultList: List<SimpleUploadFile>?) {
    var uploadStatus: Int? = status
    var progress: Double = 0.toDouble()

    companion object {
        const val START = 0
        const val COMPLETE = 1
        const val ERROR = 2
        // PROGRESS is the only negative code; the others run from 0 to 3.
        const val PROGRESS = -1
        const val CANCEL = 3
    }
}
