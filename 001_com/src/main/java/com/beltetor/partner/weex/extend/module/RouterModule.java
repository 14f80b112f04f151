/*
 * Lets pages navigate: push opens a URL through FRouter with the application context on the UI
 * thread, and pop posts an event asking the current Weex page to close.
 */
package com.beltetor.partner.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.CloseCurrentWeexPage;
import com.beltetor.solo.router.FRouter;

public class RouterModule extends WXModule {
    @WXModuleAnno(runOnUIThread = true)
    public void push(String url) {
        FRouter.startRouter(url, AppHolder.getApplication());
    }

    @WXModuleAnno(runOnUIThread = false)
    public void pop() {
        EventBusUtil.post(new CloseCurrentWeexPage());
    }
}
