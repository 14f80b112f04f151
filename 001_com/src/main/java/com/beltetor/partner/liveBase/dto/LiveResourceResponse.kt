/*
 * Serializable response that groups a named resource set and its bookName with its
 * LiveResourceInfo entries.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean
import java.io.Serializable

@Bean
data class LiveResourceResponse(var id: String?,
                                var name: String?,
                                var bookName: String?,
                                var resourceList: List<LiveResourceInfo>?
): Serializable
