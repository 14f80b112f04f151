package com.beltetor.imlibrary.base.dispatcher;

import android.os.Handler;
import android.os.Looper;

import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.store.Store;
import com.beltetor.imlibrary.event.IMBus;

import java.util.HashMap;

/**
 * Flux dispatcher over the IM bus: actions go to the registered stores, store changes go to the
 * registered views. Everything is posted on the main thread, which the bus requires.
 */
public class Dispatcher {
    private static Dispatcher instance;

    private final IMBus bus;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Dispatcher(IMBus bus) {
        this.bus = bus;
    }

    /**
     * The first call creates the dispatcher; later calls return it and ignore their bus.
     */
    public static synchronized Dispatcher get(IMBus bus) {
        if (instance == null) {
            instance = new Dispatcher(bus);
        }
        return instance;
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    /**
     * @param keyValues payload as alternating key and value: key1, value1, key2, value2...
     */
    public void dispatch(String type, Object... keyValues) {
        if (type == null || type.isEmpty()) {
            throw new IllegalArgumentException("Type must not be empty");
        }
        if (keyValues.length % 2 != 0) {
            throw new IllegalArgumentException("Data must be a valid list of key,value pairs");
        }
        HashMap<String, Object> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put((String) keyValues[i], keyValues[i + 1]);
        }
        post(new Action(type, data));
    }

    public void emitChange(Store.StoreChangeEvent event) {
        post(event);
    }

    private void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
