package com.beltetor.partner.commonDto

import java.io.Serializable

/**
 * 纯文字VH
 */
class VHTextDto(
        var text: String? = "",
        var textColor: Int? = null): Serializable
