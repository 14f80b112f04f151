// Stand-in for the Weex SDK (com.taobao.weex.ui.component.WXComponent): base of a native view used by Weex pages.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.HashMap;
import java.util.Map;

public abstract class WXComponent<T extends View> {

    private final WXSDKInstance mInstance;
    private final WXDomObject mDomObj;
    private final WXVContainer mParent;
    private final Map<String, Object> mProperties = new HashMap<>();
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        mInstance = instance;
        mDomObj = dom;
        mParent = parent;
    }

    protected abstract T initComponentHostView(Context context);

    /** Builds the host view once, in the page's context. */
    public T getHostView() {
        if (mHost == null && mInstance != null && mInstance.getContext() != null) {
            mHost = initComponentHostView(mInstance.getContext());
        }
        return mHost;
    }

    /** Keeps an attribute set by the page; true when it was taken. */
    protected boolean setProperty(String key, Object param) {
        if (key == null) {
            return false;
        }
        mProperties.put(key, param);
        return true;
    }

    /** "hide" hides the host view, anything else shows it. */
    public void setDisplay(String display) {
        T host = getHostView();
        if (host != null) {
            host.setVisibility("hide".equals(display) ? View.GONE : View.VISIBLE);
        }
    }

    /** Events go to the page script; with no JS engine running they reach no one. */
    public void fireEvent(String type, Map<String, Object> params) {
    }
}
