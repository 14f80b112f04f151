/*
 * Weex module that returns the current user id held by ActivityStack, answered off the UI thread.
 */
package com.beltetor.solo.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.solo.view.base.ActivityStack;

public class UserModule extends WXModule {

    @WXModuleAnno(runOnUIThread = false)
    public long getUserId() {
        return ActivityStack.getInstance().getUserId();
    }


}
