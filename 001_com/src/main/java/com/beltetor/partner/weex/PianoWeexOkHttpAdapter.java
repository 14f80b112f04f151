package com.beltetor.partner.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * Network adapter handed to the Weex engine by PianoWeexInit. The engine asks it for nothing
 * beyond being present; native requests go through OkHttpUtils.
 */
public class PianoWeexOkHttpAdapter implements IWXHttpAdapter {
}
