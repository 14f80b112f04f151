/*
 * Serializable data holder of a message, an integer code and a YZUserInfo.
 */
package com.beltetor.partner.browser.dto

import com.Bean

import java.io.Serializable

@Bean
data class YZInfo(
        var msg: String = "",
        var code:Int = 0,
        var data:YZUserInfo = YZUserInfo()): Serializable
