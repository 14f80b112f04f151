/*
 * Supplies a live room's id and the two-way mapping between user ids and stream ids.
 */
package com.beltetor.partner.live.activity.sdk

/*
 *  SDK创建房间所需要的相关信息
 *
 */
interface ISdkLiveInfoProvider {

    fun getRoomId(): String

    fun getStreamIdFromUserId(userId: Long): String

    fun getUserIdFromStreamId(streamId: String): Long

}
