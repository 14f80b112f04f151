/*
 * Login request whose grant_type is fixed to "password"; checkStr asks for the phone number when
 * username is empty, then for the password, and returns an empty string when both are present.
 */
package com.beltetor.partner.user.register.dto

import com.beltetor.finger.util.StringUtil

import java.io.Serializable

class PwdLoginRequest : Serializable {

    val grant_type: String = "password"
    var username: String? = ""
    var password: String? = ""

    fun checkStr(): String {
        if (StringUtil.isEmpty(username))
            return "请输入手机号"
        if (StringUtil.isEmpty(password))
            return "请输入密码"
        return ""
    }
}
