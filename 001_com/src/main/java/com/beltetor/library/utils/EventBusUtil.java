package com.beltetor.library.utils;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * EventBus（默认总线）的注册、注销与发送；重复注册和未注册时注销都不会抛异常。
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void registerSticky(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().registerSticky(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        unRegister(subscriber);
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 移除该订阅者能接收的所有粘性事件（按其 onEvent* 方法的参数类型）
     */
    public static void removeAllStickyEvent(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                EventBus.getDefault().removeStickyEvent(method.getParameterTypes()[0]);
            }
        }
    }
}
