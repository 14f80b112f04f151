/*
 * Holds one notice row: formatted time, chat room id and message text, all null when parsing
 * fails.
 */
package com.beltetor.partner.live.notify

class ImHistoryDto() {
    var time: String? = null
    var roomId: String? = null // 聊天室id
    var text: String? = null

    constructor(time: String, roomId: String, text: String) : this() {
        this.time = time
        this.roomId = roomId
        this.text = text
    }
}
