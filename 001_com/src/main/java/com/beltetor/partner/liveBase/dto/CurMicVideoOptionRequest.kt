/*
 * Serializable request pairing a nullable status code with a nullable calling user id.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class CurMicVideoOptionRequest : Serializable {
    var status: Int? = null
    var currentCallingUserId: Long? = null
}
