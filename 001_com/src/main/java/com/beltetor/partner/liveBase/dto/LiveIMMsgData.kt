/*
 * Serializable IM message: string action parameters plus an action code, default -1.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class LiveIMMsgData : Serializable {
    var actionParam: Map<String, String>? = null
    var userAction: Int? = -1
}
