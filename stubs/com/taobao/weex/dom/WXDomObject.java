// Stand-in for the Weex SDK (com.taobao.weex.dom.WXDomObject): the DOM node a component is built for.
package com.taobao.weex.dom;

public class WXDomObject {
}
