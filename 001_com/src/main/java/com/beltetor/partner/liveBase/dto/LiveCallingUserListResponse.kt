/*
 * Serializable data class wrapping a nullable list of UserResponse entries.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean
import com.beltetor.partner.user.dto.UserResponse

import java.io.Serializable

@Bean
data class LiveCallingUserListResponse(
        var userList: List<UserResponse>? = null
) : Serializable
