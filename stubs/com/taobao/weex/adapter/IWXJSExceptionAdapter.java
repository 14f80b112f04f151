// Stand-in for the Weex SDK (com.taobao.weex.adapter.IWXJSExceptionAdapter): receives exceptions thrown by page scripts.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXJSExceptionInfo;

public interface IWXJSExceptionAdapter {

    void onJSException(WXJSExceptionInfo exception);
}
