/*
 * Mutable fields for a password reset: account, SMS key, and the new password entered twice; all
 * start as null.
 */
package com.beltetor.partner.user.register.dto

import java.io.Serializable

class ResetPwdRequest : Serializable {

    var accountNo: String? = null
    var uniqueSmsKey: String? = null
    var newPassword: String? = null
    var repeatPassword: String? = null
}
