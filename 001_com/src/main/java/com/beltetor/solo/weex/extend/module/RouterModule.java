/*
 * Weex navigation module. push opens a route url on the UI thread, using the context from
 * ActivityHolder. pop only posts a PopEvent on the event bus for its subscribers to act on.
 */
package com.beltetor.solo.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.event.PopEvent;
import com.beltetor.solo.router.Router;

public class RouterModule extends WXModule {

    @WXModuleAnno(runOnUIThread = true)
    public void push(String url) {
        Router.open(url, ActivityHolder.getContext());
    }

    @WXModuleAnno(runOnUIThread = false)
    public void pop() {
        EventBusUtils.post(new PopEvent());
    }
}
