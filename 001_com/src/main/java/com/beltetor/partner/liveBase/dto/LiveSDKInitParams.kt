/*
 * Holds a user id, name and icon, each defaulting to empty strings.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class LiveSDKInitParams(
    var userId: String = "",
    var userName: String = "",
    var userIcon: String = ""
) : Serializable
