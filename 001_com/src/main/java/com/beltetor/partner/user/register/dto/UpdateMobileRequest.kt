/*
 * Fields for a mobile number update: user id, phone and verification code, all null by default.
 */
package com.beltetor.partner.user.register.dto

import java.io.Serializable

class UpdateMobileRequest : Serializable {

    var userId: String? = null
    var mobilePhone: String? = null
    var verifyCode: String? = null
}
