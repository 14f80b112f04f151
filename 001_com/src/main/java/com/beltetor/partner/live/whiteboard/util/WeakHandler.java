/*
 * Forwards each handled message to a weakly held listener, so the handler does not keep the
 * listener alive.
 */
package com.beltetor.partner.live.whiteboard.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有监听者的Handler，避免监听者泄漏
 */

public class WeakHandler extends Handler {
    private WeakReference<HandlerListener> weakListener;

    /**
     * The no-argument Handler constructor binds this handler to the creating thread's looper.
     */
    public WeakHandler(HandlerListener listener) {
        weakListener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerListener listener = weakListener.get();
        // Once the listener has been collected, messages are dropped silently.
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    /**
     * 消息处理接口
     */
    public interface HandlerListener {
        void onMessage(Message msg);
    }

}
