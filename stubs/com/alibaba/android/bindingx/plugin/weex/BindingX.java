// Stand-in for BindingX's Weex plug-in (com.alibaba.android.bindingx.plugin.weex.BindingX): registers its "bindingx" module
// with the Weex stand-in. No expression is ever bound, since no page script runs.
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

public final class BindingX {

    /** The module pages ask for by name. */
    public static final class BindingXModule extends WXModule {
    }

    private BindingX() {
    }

    public static void register() throws WXException {
        WXSDKEngine.registerModule("bindingx", BindingXModule.class);
    }
}
