// Stand-in for the Weex SDK (com.taobao.weex.bridge.JSCallback): answers a script's call to a module method.
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);
}
