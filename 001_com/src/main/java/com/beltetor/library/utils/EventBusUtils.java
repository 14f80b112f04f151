package com.beltetor.library.utils;

/**
 * 与 EventBusUtil 相同，插件代码使用的名字。
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBusUtil.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusUtil.unRegister(subscriber);
    }

    public static void post(Object event) {
        EventBusUtil.post(event);
    }
}
