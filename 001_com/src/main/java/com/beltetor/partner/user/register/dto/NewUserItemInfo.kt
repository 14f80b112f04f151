/*
 * Serializable new-user item data: banner and purchase URLs, a list of icon strings and a student
 * count, all non-null.
 */
package com.beltetor.partner.user.register.dto

import com.Bean

import java.io.Serializable

@Bean
data class NewUserItemInfo(
        var bannerUrl: String,
        var buyUrl: String,
        var iconList: List<String>,
        var studentCount: Int
) : Serializable
