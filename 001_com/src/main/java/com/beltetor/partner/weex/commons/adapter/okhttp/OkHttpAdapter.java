package com.beltetor.partner.weex.commons.adapter.okhttp;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * Network adapter handed to the Weex engine by WeexInit. The engine asks it for nothing beyond
 * being present; native requests go through OkHttpUtils.
 */
public class OkHttpAdapter implements IWXHttpAdapter {
}
