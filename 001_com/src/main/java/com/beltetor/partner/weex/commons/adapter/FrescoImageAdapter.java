package com.beltetor.partner.weex.commons.adapter;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Image loader handed to the Weex engine through InitConfig. The engine asks it for nothing beyond
 * being present; images on native screens go through FrescoUtil.
 */
public class FrescoImageAdapter implements IWXImgLoaderAdapter {
}
