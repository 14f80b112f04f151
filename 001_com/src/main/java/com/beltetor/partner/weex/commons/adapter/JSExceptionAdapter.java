package com.beltetor.partner.weex.commons.adapter;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.beltetor.library.utils.MLog;

/**
 * Behaves the same as com.beltetor.partner.weex.JSExceptionAdapter; WeexInit configures that class,
 * not this one.
 */
public class JSExceptionAdapter implements IWXJSExceptionAdapter{
    @Override
    public void onJSException(WXJSExceptionInfo exception) {
        MLog.d("TAG_WEEX", String.format("JSException->\t%s", exception.toString()));
    }
}
