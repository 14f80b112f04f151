// Stand-in for FLooper (com.sd.lib.looper.impl.FSimpleLooper): runs a Runnable on the main thread, once
// at start and then again every interval, until stopped.
package com.sd.lib.looper.impl;

import android.os.Handler;
import android.os.Looper;

public class FSimpleLooper {

    private static final long DEFAULT_INTERVAL = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private Runnable task;
    private boolean started;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (!started || task == null) {
                return;
            }
            task.run();
            if (started) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval > 0 ? interval : DEFAULT_INTERVAL;
    }

    public boolean isStarted() {
        return started;
    }

    public void start(Runnable runnable) {
        stop();
        task = runnable;
        if (task == null) {
            return;
        }
        started = true;
        handler.post(loop);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(loop);
    }
}
