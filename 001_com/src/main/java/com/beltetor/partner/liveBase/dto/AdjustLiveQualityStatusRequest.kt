/*
 * Serializable holder for one nullable integer image quality value, unset by default.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class AdjustLiveQualityStatusRequest : Serializable {
    var imageQuality: Int? = null
}
