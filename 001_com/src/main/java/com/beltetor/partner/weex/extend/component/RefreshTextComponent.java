/*
 * Declares a refresh component on WXRefresh that adds no behavior of its own: its constructor and
 * property handling pass straight to the base class.
 */
package com.beltetor.partner.weex.extend.component;

import android.support.v4.widget.SwipeRefreshLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXRefresh;
import com.taobao.weex.ui.component.WXVContainer;

public class RefreshTextComponent extends WXRefresh {

    private static final String STATUS_PULLING_DOWN = "pullingdown";
    private static final String STATUS_REFRESHING = "refreshing";
    private static final String STATUS_NORMAL = "normal";

    private WXSDKInstance mInstance;

    private SwipeRefreshLayout refreshLayout;

    public RefreshTextComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent, boolean lazy) {
        super(instance, node, parent, lazy);
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        // Every key, including "status", is handled entirely by WXRefresh.
        return super.setProperty(key, param);
    }
}
