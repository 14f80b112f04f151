/*
 * Plain chat-room message model. Its isSelf check compares the message's userId with the current
 * account's id.
 */
package com.beltetor.partner.liveBase.dto

import com.beltetor.partner.user.AccountManagerPartner

/**
 * 聊天室消息
 */
class LiveRoomMsgData {

    /**
     * 消息所属房间id
     */
    var roomId: String = ""
    /**
     * 消息所属用户id
     */
    var userId: String = ""
    /**
     * 消息所属用户昵称
     */
    var userName: String = ""
    /**
     * 消息所属用户头像
     */
    var userIcon: String = ""
    /**
     * 消息的用户行为
     */
    var userAction: Int? = -1
    /**
     * 消息的内容
     */
    var msgContent: String? = ""

    val isSelf: Boolean
        get() {
            // The account id is turned into text so it can be compared with the String userId
            // field.
            val userid = AccountManagerPartner.getInstance().userId.toString()
            return userid == userId
        }

}
