/*
 * Serializable request that carries a channel id and a live id, both set once at construction.
 */
package com.beltetor.partner.live.bean.request

import java.io.Serializable

class LiveChannelRequest(channelId: String, liveId: String) : Serializable {

    var channelId: String? = null
    var liveId: String? = null

    init {
        this.channelId = channelId
        this.liveId = liveId
    }

}
