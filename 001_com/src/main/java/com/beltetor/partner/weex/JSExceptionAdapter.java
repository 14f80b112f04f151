/*
 * Logs each JavaScript exception the Weex engine reports, as its string form under the TAG_WEEX
 * debug tag; WeexInit installs this adapter.
 */
package com.beltetor.partner.weex;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.beltetor.library.utils.MLog;

public class JSExceptionAdapter implements IWXJSExceptionAdapter {
    @Override
    public void onJSException(WXJSExceptionInfo exception) {
        MLog.d("TAG_WEEX", String.format("JSException->\t%s", exception.toString()));
    }
}
