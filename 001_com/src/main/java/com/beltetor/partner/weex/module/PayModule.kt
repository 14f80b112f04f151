/*
 * Passes payment parameters from a Weex page to an event-bus subscriber by wrapping them in a
 * WeexPayEvent.
 */
package com.beltetor.partner.weex.module

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.event.WeexPayEvent

class PayModule : WXModule() {

    /**
     * With uiThread = false, Weex calls this off the main thread, and the event is posted from
     * that thread.
     */
    @JSMethod(uiThread = false)
    fun getPyWithParam(params: Map<String, String>) {
        EventBusUtil.post(WeexPayEvent(params))
    }
}
