/*
 * Open serializable result whose defaults are failure, an empty message, and null code and data.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

open class CommonResult : Serializable {
    var isSuccess = false
    var errMsg = ""
    var errCode: Int? = null
    var data: Any? = null
}
