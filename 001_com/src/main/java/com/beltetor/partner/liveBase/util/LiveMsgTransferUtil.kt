/*
 * Stateless singleton with one mapper from IMMsgData to LiveRoomMsgData.
 */
package com.beltetor.partner.liveBase.util

import com.alibaba.fastjson.JSONObject
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData

/**
 *  直播消息转换工具类
 *  数据表现层 所使用数据 均为 LiveRoomMsgData
 *  因此 历史消息/实时消息 IMMsgData --> LiveRoomMsgData
 */
object LiveMsgTransferUtil {
    fun transferIMMsgToLiveIMMsgData(data: IMMsgData): LiveRoomMsgData {
        val liveRoomMsgData = LiveRoomMsgData()
        // The sender id is stored as its string form.
        liveRoomMsgData.userId = data.sender.userId.toString()
        liveRoomMsgData.userIcon = data.sender.avatarPath
        liveRoomMsgData.userName = data.sender.nickName
        // Only text content fills msgContent and userAction; any other content type leaves them at
        // their LiveRoomMsgData defaults.
        if (data.msgContent is IMTextMsg) {
            val imTextMsg: IMTextMsg = data.msgContent as IMTextMsg
            // The JSON is parsed only to read userAction, while the raw content string is kept as
            // msgContent. Malformed JSON makes fastjson throw, and nothing here catches it.
            val msgContent = JSONObject.parseObject(imTextMsg.content, LiveIMMsgData::class.java)
            liveRoomMsgData.msgContent = imTextMsg.content
            liveRoomMsgData.userAction = msgContent.userAction
        }
        return liveRoomMsgData
    }

}
