package com.beltetor.solo.plugin.customer.base;

/**
 * 客服 SDK 回调的结果：是否成功、失败说明和附带数据
 */
public class CommonResult<T> {
    public boolean isSuccess;
    public String msg;
    public T data;
}
