// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Plays nothing: start/pause/resume/stop/seek report success to the callback on the main
 * looper; the file is not opened, so duration and position stay 0.
 */
public class ZegoMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerCallback callback;
    private View view;
    private int volume = 50;
    private boolean started;

    public void init(int type) {
    }

    public void uninit() {
        callback = null;
        view = null;
        started = false;
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void setView(View view) {
        this.view = view;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentDuration() {
        return 0;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void start(String path, boolean repeat) {
        started = path != null;
        if (!started) {
            post(-1, 0);
            return;
        }
        post(0, 0);
    }

    public void pause() {
        if (started) {
            post(1, 0);
        }
    }

    public void resume() {
        if (started) {
            post(2, 0);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            post(3, 0);
        }
    }

    public void seekTo(long millisecond) {
        post(4, millisecond);
    }

    private void post(final int what, final long arg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerCallback cb = callback;
                if (cb == null) {
                    return;
                }
                switch (what) {
                    case -1:
                        cb.onPlayError(-1);
                        break;
                    case 0:
                        cb.onPlayStart();
                        break;
                    case 1:
                        cb.onPlayPause();
                        break;
                    case 2:
                        cb.onPlayResume();
                        break;
                    case 3:
                        cb.onPlayStop();
                        break;
                    default:
                        cb.onSeekComplete(0, arg);
                        break;
                }
            }
        });
    }
}
