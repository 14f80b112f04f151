/*
 * Serializable holder of an access token plus a cookie key and value, all empty by default.
 */
package com.beltetor.partner.browser.dto

import com.Bean

import java.io.Serializable

@Bean
data class YZUserInfo(
        var access_token:String = "",
        var cookie_key:String = "",
        var cookie_value:String = ""): Serializable
