/*
 * Passes a Weex page's share details, as a string map, to an event-bus subscriber inside a
 * WeexShareEvent.
 */
package com.beltetor.partner.weex.module

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.event.WeexShareEvent
import java.util.HashMap

class ShareModule : WXModule() {
    @JSMethod(uiThread = true)
    fun share(shareInfo: HashMap<String, String>) {
        EventBusUtil.post(WeexShareEvent(shareInfo))
    }

}
