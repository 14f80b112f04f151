/*
 * Holds an account number and a verification code; checkStr checks the account number first, then
 * the code, returning the first message or an empty string when both are filled.
 */
package com.beltetor.partner.user.register.dto

import com.beltetor.finger.util.StringUtil

import java.io.Serializable

class CheckVerifyCodeRequest : Serializable {

    var accountNo: String? = ""
    var verifyCode: String? = ""

    fun checkStr(): String {
        if (StringUtil.isEmpty(accountNo))
            return "请输入手机号"
        if (StringUtil.isEmpty(verifyCode))
            return "请输入验证码"
        return ""
    }
}
