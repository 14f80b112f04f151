/*
 * Lets Weex pages show or hide a loading indicator by posting a LoadingViewEvent on the event bus:
 * true shows it, false hides it.
 */
package com.beltetor.partner.weex.module

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.event.LoadingViewEvent

class LoadingModule : WXModule() {
    @JSMethod(uiThread = true)
    fun showLoading(message: String?) {
        EventBusUtil.post(LoadingViewEvent(true))
    }

    @JSMethod(uiThread = true)
    fun hideLoading(){
        EventBusUtil.post(LoadingViewEvent(false))
    }
}
