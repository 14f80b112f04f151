package com.peldenex.hook.interfaces;

import android.app.Activity;

import com.peldenex.hook.HookParam;

/**
 * Hook处理器的实现接口，是新插件扩展的基础
 */
public interface IHookHandler {
    /**
     * 初始化，此初始化应该只会被调用一次
     *
     * @param hookParam hook页面的信息
     * @param activity  hook 页面
     */
    void init(HookParam hookParam, Activity activity);

    /**
     * 销毁Handler
     */
    void destroy();

    /**
     * Hook处理器支持的处理请求
     *
     * @return 返回true，如果处理器支持控件处理
     */
    boolean supportHandle();

    /**
     * 处理器的开关
     *
     * @param enable true：打开，false:关闭
     */
    void setHandlerEnable(boolean enable);

    /**
     * Hook处理
     *
     * @param hookParam hook参数
     * @return true:表示viewGroup需要继续递归，false：不再继续递归
     */
    boolean handle(HookParam hookParam);

    /**
     * 插件出错上报
     *
     * @param throwable 错误
     * @param from      来自
     */
    void reportError(Throwable throwable, String from);

    /**
     * 上报Hook结果
     *
     * @param result 结果
     * @return 返回true，会把结果添加到准备集合中
     */
    boolean reportResult(IHandleResult result);
}
