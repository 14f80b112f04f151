/*
 * Login request whose grant_type is fixed to "verifyCode"; checkStr asks for the phone number when
 * providerId is empty, then for the code, and returns an empty string when both are present.
 */
package com.beltetor.partner.user.register.dto

import com.beltetor.finger.util.StringUtil

import java.io.Serializable

class MobileLoginRequest : Serializable {

    val grant_type: String = "verifyCode"
    var providerId: String? = ""
    var verifyCode: String? = ""

    fun checkStr(): String {
        if (StringUtil.isEmpty(providerId))
            return "请输入手机号"
        if (StringUtil.isEmpty(verifyCode))
            return "请输入验证码"
        return ""
    }
}
