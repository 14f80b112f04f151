/*
 * Process-wide singleton around an Otto Bus that also tracks which objects are registered.
 * register and unregister check this list, matched by equals, before touching the bus. Registering
 * an object twice, or unregistering one that was never registered, therefore does nothing. post
 * forwards events directly to the bus.
 */
package com.beltetor.imlibrary.event;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class IMBus {
    private static Bus bus;
    private static volatile IMBus sInstance;
    private List<Object> registerList;

    private IMBus() {
        registerList = new ArrayList<>();
        bus = new Bus();
    }

    public static synchronized IMBus getInstance() {
        if (sInstance == null) {
            synchronized (IMBus.class) {
                if (sInstance == null) {
                    sInstance = new IMBus();
                }
            }
        }
        return sInstance;
    }

    public void register(Object object) {
        if(registerList.contains(object)) {
            return;
        }
        bus.register(object);
        registerList.add(object);
    }

    public void unregister(Object object) {
        if(!registerList.contains(object)) {
            return;
        }
        bus.unregister(object);
        registerList.remove(object);
    }

    public void post(Object object) {
        bus.post(object);
    }
}
