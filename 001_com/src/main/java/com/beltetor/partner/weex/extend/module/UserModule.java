/*
 * Returns the user id from AccountManager and lets a page subscribe to login and logout broadcasts
 * by registering its instance with WeexEventCallBack.
 */
package com.beltetor.partner.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.partner.weex.WeexEventCallBack;
import com.beltetor.solo.view.base.AccountManager;

public class UserModule extends WXModule {

    @WXModuleAnno(runOnUIThread = false)
    public long getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    @WXModuleAnno(runOnUIThread = false)
    public void addUserLoginStatus() {
        // Each call adds another entry, so calling twice delivers each event twice.
        WeexEventCallBack.getInstance().registerInstance(mWXSDKInstance);
    }
}
