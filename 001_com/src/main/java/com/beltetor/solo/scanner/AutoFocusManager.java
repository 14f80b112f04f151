package com.beltetor.solo.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * 预览期间每隔一段时间自动对焦一次，stop 后不再对焦。
 */
public class AutoFocusManager implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;
    private boolean focusing;

    private final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            autoFocus();
        }
    };

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
        autoFocus();
    }

    private synchronized void autoFocus() {
        if (stopped || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException e) {
            // 对焦失败时稍后再试
            scheduleNext();
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        focusing = false;
        scheduleNext();
    }

    private synchronized void scheduleNext() {
        if (!stopped) {
            handler.postDelayed(focusRunnable, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(focusRunnable);
        if (focusing) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                // 相机已释放时忽略
            }
            focusing = false;
        }
    }
}
