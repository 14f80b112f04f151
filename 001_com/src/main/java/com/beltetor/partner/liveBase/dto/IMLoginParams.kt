/*
 * Serializable data class with nullable sig, nickname and icon path strings.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean

import java.io.Serializable

@Bean
data class IMLoginParams(
        var sig: String? = null,
        var userNick: String? = null,
        var iconPath: String? = null
) : Serializable
