// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.Pointcut): the point of the IM kit a customisation attaches to.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
