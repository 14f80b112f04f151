/*
 * Serializable advertisement data: picture and link URLs, string parameters, and an integer type
 * that defaults to 0.
 */
package com.beltetor.partner.user.register.dto

import com.Bean

import java.io.Serializable

@Bean
data class AdvertisementInfo(
        var params: Map<String, String>? = null,
        var picUrl: String? = null,
        var linkUrl: String? = null,
        var type: Int = 0
) : Serializable
