/*
 * Serializable holder for one library entry in the list response. isScoreLib decides which screen
 * MaterialLibVH opens for the entry.
 */
package com.beltetor.partner.score.temp

import com.Bean
import java.io.Serializable

/**
 * 曲库信息
 */
@Bean
data class MaterialLibInfo(
        var groupId: Long? = null,
        var groupName: String? = null,
        var groupImage: String? = null,
        var groupType: Int? = null//0为曲谱库
) : Serializable {

    fun isScoreLib(): Boolean {
        return groupType != null && groupType == 0
    }
}
