/*
 * Drives the audio player from media buttons and notification actions. The play/pause key toggles
 * AudioMediaPlayService, and the notification play, pause and remove actions start, pause or reset
 * it. Each start first stops the global video player without its callback, so video is halted
 * before audio begins.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.service.AudioMediaPlayService;

/**
 * 媒体按键及通知栏操作的广播接收者
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            if (intent.getExtras() == null) {
                return;
            }
            KeyEvent mKeyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // Only key-down is handled, so a press followed by its key-up toggles once.
            if (mKeyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            switch (mKeyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Without a service instance the key press is ignored.
                    if (AudioMediaPlayService.getInstance() != null) {

                        if (!AudioMediaPlayService.getInstance().isPlaying()) {
                            GlobleVideoPlayer.getInstance().stopNoCallback();
                            AudioMediaPlayService.getInstance().start();
                        } else {
                            AudioMediaPlayService.getInstance().pause();
                        }
                    }
                    break;
            }
        } else if (AudioMediaPlayService.getInstance() != null) {
            if (intent.getAction().equals("notification.play")) {//播放按钮点击事件
                GlobleVideoPlayer.getInstance().stopNoCallback();
                AudioMediaPlayService.getInstance().start();
            } else if (intent.getAction().equals("notification.pause")) {//暂停按钮点击事件
                AudioMediaPlayService.getInstance().pause();
            } else if (intent.getAction().equals("notification.remove")) {//通知栏被移掉重置音频
                // Removing the notification resets the audio rather than just pausing it.
                AudioMediaPlayService.getInstance().reset();
            }
        }
    }

    public String getComponentName() {
        // Returns the fully qualified class name.
        return this.getClass().getName();
    }
}
