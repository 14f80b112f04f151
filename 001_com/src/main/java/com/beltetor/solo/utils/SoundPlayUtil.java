/*
 * Plays short countdown and logo sounds from a static SoundPool that is loaded lazily on first
 * use. initSoundPool loads two raw sounds and publishes the pool to mSoundPool only after a load
 * callback has arrived for both, then notifies the listener. playSync does nothing while
 * mSoundPool is null. Playback sleeps on the calling thread between sounds.
 */
package com.beltetor.solo.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class SoundPlayUtil {
    /**
     * Set only in the load-complete callback, so a play call that arrives while loading is still
     * under way starts another pool.
     */
    private static SoundPool mSoundPool;

    private static void initSoundPool(final OnSoundLoadListener listener) {
        SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        final ArrayList<Integer> soundIdList = new ArrayList<Integer>();

        soundIdList.add(R.raw.countdown);
        soundIdList.add(R.raw.countdown_finish);

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            ArrayList<Integer> loadedIds = new ArrayList<>();//保存当前已经load成功的id

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadedIds.add(sampleId);
                // Counts callbacks whatever their status, so a failed load still completes the
                // set.
                if (loadedIds.size() == soundIdList.size()) {

                    mSoundPool = soundPool;
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }
        });

        soundPool.load(AppHolder.getApplication(), R.raw.countdown, 1);
        soundPool.load(AppHolder.getApplication(), R.raw.countdown_finish, 1);
    }

    private static void playSync(int sound, long time) {
        try {
            if (mSoundPool != null) {
                mSoundPool.play(sound, 1, 1, 0, 0, 1);
                if (time != -1) {
                    // Sleeping on the calling thread spaces the sounds apart; -1 means play and
                    // return at once.
                    Thread.sleep(time);
                }
            }
        } catch (Exception e) {
            // An interrupt during the sleep is caught here, so the remaining sounds still play.
            e.printStackTrace();
        }
    }

    /**
     * 播放倒数音效
     */
    public static void playCountDownSound() {
        if (mSoundPool == null) {
            initSoundPool(new OnSoundLoadListener() {
                @Override
                public void onSuccess() {
                    // Loading ends on the main looper after the caller has gone on, so nothing waits
                    // for this countdown: it plays on its own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            onPlayCountDownSound();
                        }
                    }).start();
                }
            });
        } else {
            // Already loaded: plays on the caller's thread and blocks it for about three seconds.
            onPlayCountDownSound();
        }
    }

    private static void onPlayCountDownSound() {
        if (mSoundPool != null) {
            // Three plays, sample ids 1, 1 and 2, each followed by a one-second sleep.
            playSync(1, 1000L);
            playSync(1, 1000L);
            playSync(2, 1000L);
        }
    }

    /**
     * 播放logo音效
     */
    public static void playLogoSound() {
        if (mSoundPool == null) {
            initSoundPool(new OnSoundLoadListener() {
                @Override
                public void onSuccess() {
                    // There is no sleep, so playing directly on the listener's thread returns at
                    // once.
                    playSync(3, -1);
                }
            });
        } else {
            playSync(3, -1);
        }
    }

    private interface OnSoundLoadListener {
        void onSuccess();
    }
}
