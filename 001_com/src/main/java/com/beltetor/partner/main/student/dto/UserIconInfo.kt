/*
 * Holds a user's id, nickname, real name and icon path, all nullable, and the empty constructor
 * nulls each.
 */
package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

@Bean
data class UserIconInfo(
        var iconPath: String?,
        var userId: Long?,
        var userNick: String?,
        var realName: String?,
) : Serializable {
    constructor() : this(null, null, null, null)
}
