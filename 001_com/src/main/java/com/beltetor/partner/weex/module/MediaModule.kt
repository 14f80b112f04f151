/*
 * Lets Weex pages request video playback by posting the given URL in a WeexMediaPlayEvent on the
 * event bus.
 */
package com.beltetor.partner.weex.module

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.event.WeexMediaPlayEvent

class MediaModule : WXModule() {

    //传入视频地址
    @JSMethod(uiThread = true)
    fun videoPlay(url: String) {
        EventBusUtil.post(WeexMediaPlayEvent(url))
    }
}
