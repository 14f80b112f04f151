/*
 * Serializable request with a nullable live id, user id and list of user ids.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class AuthScribbleRequest : Serializable {
    var liveId: Long? = null
    var userId: Long? = null
    var userList: List<Long>? = null
}
