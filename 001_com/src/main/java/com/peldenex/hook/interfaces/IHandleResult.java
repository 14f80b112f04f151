package com.peldenex.hook.interfaces;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * A result produced by an IHookHandler; IHandleListener.onHandleResult may receive it several
 * times during one pass, so reading it must not change it.
 */
public interface IHandleResult
{
    /**
     * 处理器类实例的TAG标识，可结合外部插件使用
     *
     * @return 处理器的TAG
     */
    String getTag();

    /**
     * 获取处理器实例
     *
     * @return 处理器实例
     */
    IHookHandler getHandler();

    /**
     * 获取这个处理结果需要展示的activity
     *
     * @return 页面实例
     */
    Activity getActivity();

    /**
     * 获取result需要处理的view
     *
     * @return 处理的目标实例
     */
    View getTargetView();

    /**
     * 获取处理结果的生成时间戳
     *
     * @return 时间戳
     */
    long getTimestamp();

    /**
     * 收集此结果的键值数据
     *
     * @param targetMap 需要收集的map
     * @return 收集后的map
     */
    Map<String, Object> dumpResult(Map<String, Object> targetMap);

    /**
     * 数据转化为短显字符串
     *
     * @param sb 用于存储字符串的builder
     * @return 包含内容的sb
     */
    StringBuilder toShortString(StringBuilder sb);

    void destroy();
}
