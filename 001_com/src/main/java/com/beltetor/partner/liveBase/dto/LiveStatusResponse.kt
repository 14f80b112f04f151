/*
 * Carries a nullable live id and integer status, with a check on that status.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean

import java.io.Serializable

@Bean
data class LiveStatusResponse(
    var liveId: Long? = null,
    var status: Int? = null
) : Serializable {
    /**
     * True only when status is 0 or 1; a null status gives false.
     */
    fun isUsual(): Boolean {
        return if (status != null) {
            (status != null && status == 1) || (status != null && status == 0)
        } else {
            false
        }
    }
}
