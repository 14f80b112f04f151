/*
 * Replaces Weex's stock refresh component with one whose host is a plain WXFrameLayout, registered
 * as "ttrefresh" by WeexInit. It forwards SwipeRefreshLayout refresh callbacks to the page as a
 * "refresh" event and watches the "status" property: once the page reports success, fail or
 * normal, the component is hidden. Every property, status included, is still passed on to
 * WXRefresh afterwards.
 */
package com.beltetor.partner.weex.extend.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXRefresh;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXFrameLayout;

public class RefreshComponent extends WXRefresh implements SwipeRefreshLayout.OnRefreshListener {

    private static final String STATUS_PULLING_DOWN = "pullingdown";
    private static final String STATUS_REFRESHING = "refreshing";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAIL = "fail";
    private static final String STATUS_NORMAL = "normal";

    private WXSDKInstance mInstance;

    public RefreshComponent(WXSDKInstance instance, WXDomObject node, WXVContainer parent, boolean lazy) {
        super(instance, node, parent, lazy);
        mInstance = instance;
    }

    @Override
    protected WXFrameLayout initComponentHostView(@NonNull Context context) {
        WXFrameLayout frameLayout = new WXFrameLayout(context);
        return frameLayout;
    }

    @Override
    public void onRefresh() {
        // No event data is attached; the page only learns that a refresh was triggered.
        fireEvent("refresh", null);
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        if (key.equals("status")) {
            // Non-string status values skip the display handling and go straight to the base
            // class.
            if (!(param instanceof String)) return super.setProperty(key, param);
            switch ((String) param) {
                case STATUS_PULLING_DOWN:
                // Pulling and refreshing states leave the display unchanged.
                case STATUS_REFRESHING:
                    break;
                case STATUS_SUCCESS:
                case STATUS_FAIL:
                case STATUS_NORMAL:
                    // For example, status "success" hides the view here, and super.setProperty
                    // below still receives "success".
                    setDisplay("hide");
                    break;
            }
        }
        return super.setProperty(key, param);
    }

}
