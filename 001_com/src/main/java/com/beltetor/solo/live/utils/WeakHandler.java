/*
 * A Handler that holds its listener only weakly, so queued messages do not keep the listener
 * alive; once it is collected, messages are silently dropped.
 */
package com.beltetor.solo.live.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<HandlerListener> weakListener;

    public WeakHandler(HandlerListener context) {
        weakListener = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerListener listener = weakListener.get();
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    public interface HandlerListener {
        void onMessage(Message message);
    }
}
