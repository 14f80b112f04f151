// Stand-in for the Weex SDK (com.taobao.weex.common.WXModule): base of the app's modules; knows the page it serves.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;
}
