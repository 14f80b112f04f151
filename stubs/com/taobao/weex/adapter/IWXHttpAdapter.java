// Stand-in for the Weex SDK (com.taobao.weex.adapter.IWXHttpAdapter): the app's network stack for Weex pages (the stand-in renders no page, so it asks nothing of it).
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
