/*
 * Holds a song ID, a name and a mutable list of image resource strings, all nullable.
 */
package com.beltetor.partner.score.dto

import com.Bean
import java.io.Serializable

@Bean
data class ScoreMaterialResponse(
        var name: String? = null,
        //图片资源列表
        var picResourceList: MutableList<String>? = null,
        var songId: Long? = null
) : Serializable
