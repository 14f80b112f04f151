/*
 * Gives Weex pages navigation controls. push routes through FRouter directly, using the
 * application context. The other methods only post events for a subscriber to carry out: close the
 * current page, pop to root, or block back presses.
 */
package com.beltetor.partner.weex.module

import android.content.Context
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule
import com.beltetor.library.AppHolder
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.event.CloseCurrentWeexPageEvent
import com.beltetor.partner.event.PopToRootEvent
import com.beltetor.partner.event.WeexDisableBackPressedEvent
import com.beltetor.solo.router.FRouter

class PianoRouterModule : WXModule() {

    @JSMethod(uiThread = true)
    fun push(url: String) {
        FRouter.startRouter(url, AppHolder.getApplication() as Context)
    }

    /**
     * The event carries this instance's id, which tells subscribers which Weex page asked to
     * close.
     */
    @JSMethod(uiThread = false)
    fun pop() {
        EventBusUtil.post(CloseCurrentWeexPageEvent(mWXSDKInstance.instanceId))
    }

    @JSMethod(uiThread = true)
    fun popToRoot() {
        EventBusUtil.post(PopToRootEvent())
    }

    @JSMethod(uiThread = true)
    fun disableBackPressed() {
        EventBusUtil.post(WeexDisableBackPressedEvent())
    }

}
