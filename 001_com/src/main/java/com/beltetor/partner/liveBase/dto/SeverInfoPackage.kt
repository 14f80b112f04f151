/*
 * Pairs a success flag, false by default, with an untyped, nullable data payload.
 */
package com.beltetor.partner.liveBase.dto

class SeverInfoPackage {
    var isSuccess: Boolean = false
    var data: Any? = null
}
