/*
 * Bus event payload naming the user whose scribble board gets cleared.
 */
package com.beltetor.partner.liveBase.event

/**
 * 清除用户画板 BUS事件
 */
class ClearUserScribbleEvent {
        var userId: Long? = null
}
