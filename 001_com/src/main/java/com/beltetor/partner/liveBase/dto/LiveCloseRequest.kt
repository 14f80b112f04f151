/*
 * Serializable holder of six nullable live-close fields, each null until a caller assigns it.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class LiveCloseRequest : Serializable {
    var bizType: Int? = null
    var liveId: Long? = null
    var userId: Long? = null
    var closeReasonType: Int? = null
    var bizId: Long? = null
    var lessonPlanId: Long? = null
}
