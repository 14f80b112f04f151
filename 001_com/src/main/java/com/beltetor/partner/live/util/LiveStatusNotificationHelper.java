/*
 * Shows short classroom status messages in a banner inside the given view tree, and plays start
 * and end bell sounds. Every message goes through showText, which sets the text, animates the
 * banner in if it is hidden, and schedules a delayed message on a main-thread Handler. When that
 * message arrives, the banner animates out. A repeated message while the banner is visible only
 * restarts the timer, so the banner stays up until three seconds after the last message.
 */
package com.beltetor.partner.live.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.beltetor.partner.R;

public class LiveStatusNotificationHelper {
    private static final int TIME_MSG_DURATION = 3 * 1000;
    private static final int WHAT_MSG_REMOVE_NOTIFICATION = 0x6e;
    private View notificationContainer;
    private Animation fallInAnim;
    private Animation popOutAnim;
    private TextView notificationText;
    private Handler notificationHandler;

    /**
     * The decor view must contain the banner container and text view ids. The animations are
     * loaded once here and reused for every show and hide.
     */
    public LiveStatusNotificationHelper(View decorView) {
        notificationContainer = decorView.findViewById(R.id.ll_live_notification);
        notificationText = (TextView) decorView.findViewById(R.id.tv_live_notification_text);
        // Bound to the main looper, so hiding always runs on the UI thread whichever thread posts
        // the message.
        notificationHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case WHAT_MSG_REMOVE_NOTIFICATION:
                        hideNotification();
                        break;
                }
            }
        };
        fallInAnim = AnimationUtils.loadAnimation(decorView.getContext(), R.anim.fall_in);
        popOutAnim = AnimationUtils.loadAnimation(decorView.getContext(), R.anim.pop_out);
    }


    public void showText(String msgText) {
        notificationText.setText(msgText);
        // When the banner is already visible, the pending hide is replaced: messages at 0 s and 2
        // s hide the banner at 5 s, not at 3 s.
        if (notificationContainer.isShown()) {
            notificationHandler.removeMessages(WHAT_MSG_REMOVE_NOTIFICATION);
            notificationHandler.sendEmptyMessageDelayed(WHAT_MSG_REMOVE_NOTIFICATION,
                    TIME_MSG_DURATION);
        } else {
            showNotification();
            notificationHandler.sendEmptyMessageDelayed(WHAT_MSG_REMOVE_NOTIFICATION,
                    TIME_MSG_DURATION);
        }
    }

    private void showNotification() {
        notificationContainer.startAnimation(fallInAnim);
        notificationContainer.setVisibility(View.VISIBLE);
    }

    private void hideNotification() {
        notificationContainer.startAnimation(popOutAnim);
        notificationContainer.setVisibility(View.GONE);
    }

    public void timeToStartLesson(Context context) {
        showText("上课时间到了");
        playMusic(context, R.raw.ring_class_start);
    }

    public void timeToEndLesson(Context context) {
        showText("下课时间到了");
        playMusic(context, R.raw.ring_class_end);
    }

    public void teacherIsHere() {
        showText("老师进入教室");
    }

    public void teacherIsLeave() {
        showText("老师离开教室");
    }

    public void studentIsHere() {
        showText("学生进入教室");
    }

    public void studentIsLeave() {
        showText("学生离开教室");
    }

    /**
     * A new player is created on each call and released in its completion listener, so two rings
     * can overlap.
     */
    private void playMusic(Context context, int rawId) {
        MediaPlayer mp = MediaPlayer.create(context, rawId);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }
}
