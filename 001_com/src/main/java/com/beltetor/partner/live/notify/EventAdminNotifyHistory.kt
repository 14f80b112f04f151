/*
 * Carries the filtered notice history from AdminNotifyHelper to FragmentAdminNotify.
 */
package com.beltetor.partner.live.notify

class EventAdminNotifyHistory() {
    var history: List<ImHistoryDto>? = null

    constructor(list: List<ImHistoryDto>) : this() {
        history = list
    }
}
