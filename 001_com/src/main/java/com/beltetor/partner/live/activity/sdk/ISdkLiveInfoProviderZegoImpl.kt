/*
 * Builds two lookup maps from the live room response at construction, pairing the student and host
 * stream ids from the Zego init info with the student and teacher user ids, then answers every
 * lookup from those maps. Construction throws if the Zego init info or the live info is null.
 */
package com.beltetor.partner.live.activity.sdk

import com.beltetor.partner.live.bean.response.ZegoInitInfoResponse
import com.beltetor.partner.liveBase.dto.LiveRoomResponse

/*
*  SDK创建房间所需要的相关信息
*
*/
class ISdkLiveInfoProviderZegoImpl(liveInfoResponse: LiveRoomResponse) : ISdkLiveInfoProvider {

    var streamIdUserIdMap = HashMap<String, Long>()
    var userIdMapToStreamId = HashMap<Long, String>()

    var zegoInitInfoResponse: ZegoInitInfoResponse? = null

    init {
        zegoInitInfoResponse = liveInfoResponse.zegoInitInfo
        // This map falls back to -1 when a participant's info is null. The reverse map below uses
        // !! instead, so a missing participant still throws during construction.
        streamIdUserIdMap[zegoInitInfoResponse!!.studentStreamId] = liveInfoResponse.liveInfo!!.studentInfo?.userId ?: -1
        streamIdUserIdMap[zegoInitInfoResponse!!.hostStreamId] = liveInfoResponse.liveInfo!!.teacherInfo?.userId ?: -1

        // If the student and teacher share a user id, the teacher entry overwrites the student
        // one. Likewise, equal stream ids in the map above keep only the teacher's user id.
        userIdMapToStreamId[liveInfoResponse.liveInfo!!.studentInfo!!.userId] = zegoInitInfoResponse!!.studentStreamId.toString()
        userIdMapToStreamId[liveInfoResponse.liveInfo!!.teacherInfo!!.userId] = zegoInitInfoResponse!!.hostStreamId.toString()

    }

    override fun getRoomId(): String {
        return zegoInitInfoResponse!!.liveChannelId
    }

    override fun getStreamIdFromUserId(userId: Long): String {
        // Throws NullPointerException for any user id other than the two mapped in init.
        return userIdMapToStreamId[userId]!!
    }

    override fun getUserIdFromStreamId(streamId: String): Long {

        // Throws NullPointerException for any stream id other than the student and host ids.
        return streamIdUserIdMap[streamId]!!
    }
}
