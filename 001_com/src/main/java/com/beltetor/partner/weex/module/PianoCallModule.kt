/*
 * Lets a Weex page request a phone call by posting the number in a WeexCallEvent on the event bus.
 */
package com.beltetor.partner.weex.module

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.event.WeexCallEvent

class PianoCallModule: WXModule() {

    @JSMethod(uiThread = true)
    fun call(phoneNumber:String) {
        EventBusUtil.post(WeexCallEvent(phoneNumber))
    }
}
