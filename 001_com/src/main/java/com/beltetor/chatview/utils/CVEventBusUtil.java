/*
 * Forwards register, unregister and post calls to the shared IMBus instance, so callers never
 * touch IMBus directly.
 */
package com.beltetor.chatview.utils;

import com.beltetor.imlibrary.event.IMBus;

public class CVEventBusUtil {

    public static void register(Object subscriber) {
        IMBus.getInstance().register(subscriber);
    }

    public static void unRegister(Object subscriber) {
        IMBus.getInstance().unregister(subscriber);
    }

    public static void post(Object object) {
        IMBus.getInstance().post(object);
    }
}
