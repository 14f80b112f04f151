/*
 * Result of a phone code check; by default it has not passed and has an empty key.
 */
package com.beltetor.partner.user.dto

import com.Bean

import java.io.Serializable

@Bean
data class CheckCodeInfo(
        var pass: Boolean = false,//验证结果
        var uniqueSmsKey: String = ""//手机验证码唯一标识
) : Serializable
