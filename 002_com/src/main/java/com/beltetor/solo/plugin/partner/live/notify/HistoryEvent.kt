/*
 * Carries converted notification history from the IM query callback to event-bus subscribers.
 */
package com.beltetor.solo.plugin.partner.live.notify

import com.beltetor.partner.live.notify.ImHistoryDto

class HistoryEvent {
    var list: List<ImHistoryDto>?= null

    constructor()

    constructor(list:List<ImHistoryDto>){
        this.list = list
    }
}
