/*
 * Reads and sets the music stream volume through AudioManager.
 */
package com.beltetor.media.utils;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtil {

    /**
     * Clamps the value to the range 0 to max first; for example, with a max of 15, a request of 20
     * becomes 15 and a request of -3 becomes 0.
     */
    public static void setVolume(Context context, int volume) {
        // 错误赋值处理
        if (volume < 0) {
            volume = 0;
        } else if (volume > getMaxVolume(context)) {
            volume = getMaxVolume(context);
        }
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND asks the system to play a feedback sound at the new level.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
    }

    public static int getVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMaxVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
