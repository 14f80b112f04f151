package com.beltetor.partner.weex.component;

import android.content.Context;
import android.widget.VideoView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Weex component registered as "tuo-video": a native video view placed in a Weex page.
 */
public class TuoWXVideo extends WXComponent<VideoView> {

    public TuoWXVideo(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
    }

    @Override
    protected VideoView initComponentHostView(Context context) {
        return new VideoView(context);
    }
}
