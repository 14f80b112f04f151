/*
 * Fields for setting a password: phone, real name, password and SMS key, each starting as an empty
 * string.
 */
package com.beltetor.partner.user.register.dto

import java.io.Serializable

class SetPwdRequest : Serializable {

    var mobilePhone: String? = ""
    var realName: String? = ""
    var password: String? = ""
    var uniqueSmsKey: String? = ""
}
