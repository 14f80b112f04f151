/*
 * Broadcast receiver for the notification's buttons. It reads the action string from the intent
 * extra and runs the matching command on the JcPlayerManager singleton. Next and previous fall
 * back to resume when they throw. Pause and play also call hideNotification after the player
 * command.
 */
package com.beltetor.solo.plugin.partner.audioplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltetor.solo.plugin.partner.audioplayer.JcPlayerExceptions.AudioListNullPointerException;

/**
 * 通知栏有关操作
 */

public class JcPlayerNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        JcPlayerManager jcAudioPlayer = JcPlayerManager.getInstance();
        // Defaults to an empty string when the extra is absent, which matches no case, so the
        // broadcast is ignored.
        String action = "";
        if (intent.hasExtra(JcNotificationPlayerService.ACTION_KEY)) {
            action = intent.getStringExtra(JcNotificationPlayerService.ACTION_KEY);
        }

        switch (action) {
            case JcNotificationPlayerService.NEXT_ACTION:
                try {
                    // If the audio list exception is thrown, the receiver tries resume instead; a
                    // second exception there is only printed.
                    jcAudioPlayer.playNext();
                } catch (AudioListNullPointerException e) {
                    try {
                        jcAudioPlayer.resume();
                    } catch (AudioListNullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case JcNotificationPlayerService.PREVIOUS_ACTION:
                try {
                    // Unlike next, any exception here leads to the resume fallback, not only the
                    // audio list exception.
                    jcAudioPlayer.playPrevious();
                } catch (Exception e) {
                    try {
                        jcAudioPlayer.resume();
                    } catch (AudioListNullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case JcNotificationPlayerService.PAUSE_ACTION:
                if (jcAudioPlayer != null) {
                    try {
                        // hideNotification runs only if pause did not throw, because both calls
                        // share one try block.
                        jcAudioPlayer.pause();
                        jcAudioPlayer.hideNotification();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case JcNotificationPlayerService.PLAY_ACTION:
                try {
                    // Same ordering as pause: a failed resume skips hideNotification.
                    jcAudioPlayer.resume();
                    jcAudioPlayer.hideNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
