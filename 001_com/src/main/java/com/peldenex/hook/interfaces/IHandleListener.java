package com.peldenex.hook.interfaces;

/**
 * 结果处理器监听了
 */
public interface IHandleListener
{
    /**
     * 监听的处理结果，注意：整个处理中此方法可能被回调多次
     *
     * @param result 处理结果
     * @return 返回标识，表示是否拦截结果不在其它地方继续处理
     */
    boolean onHandleResult(IHandleResult result);
}
