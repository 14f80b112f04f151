// Stand-in for the Weex SDK (com.taobao.weex.adapter.IWXImgLoaderAdapter): the app's image loader for Weex pages (the stand-in renders no page, so it asks nothing of it).
package com.taobao.weex.adapter;

public interface IWXImgLoaderAdapter {
}
