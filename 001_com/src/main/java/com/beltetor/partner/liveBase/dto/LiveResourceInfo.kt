/*
 * Serializable holder for one live resource entry, keeping its remote resource address beside an
 * optional local copy's address.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean
import java.io.Serializable

/**
 * Only resource must be non-null.
 */
@Bean
data class LiveResourceInfo(var cover: String?,
                            var id: String?,
                            var name: String?,
                            var resource: String,//资源名地址
                            var sequence: Int?,
                            var type: Int?,
                            var localResource: String?           //本地资源地址
): Serializable
