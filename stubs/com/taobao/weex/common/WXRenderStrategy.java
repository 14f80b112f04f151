// Stand-in for the Weex SDK (com.taobao.weex.common.WXRenderStrategy): how a page's views are added.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
