/*
 * Answers room and stream lookups from the response's netease init info. That info is kept in a
 * mutable property and read with !!, so each lookup throws if it is null.
 */
package com.beltetor.partner.live.activity.sdk

import com.beltetor.partner.live.bean.response.NimInitInfoResponse
import com.beltetor.partner.liveBase.dto.LiveRoomResponse

/*
*  SDK创建房间所需要的相关信息
*
*/
class ISdkLiveInfoProviderNimImpl(liveInfoResponse: LiveRoomResponse) : ISdkLiveInfoProvider {

    var nimInitInfoResponse: NimInitInfoResponse? = liveInfoResponse.neteaseInitInfo

    override fun getRoomId(): String {
        return nimInitInfoResponse!!.liveChannelId
    }

    override fun getStreamIdFromUserId(userId: Long): String {
        // Ignores userId, so every user gets the same push URL.
        return nimInitInfoResponse!!.pushUrl
    }

    override fun getUserIdFromStreamId(streamId: String): Long {
        // Returns 0 whatever the stream id.
        return 0
    }
}
