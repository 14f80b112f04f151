/*
 * Shows short banner messages in a view found under the given decor view, hides each one after
 * three seconds, and plays a sound for class start and end. show sets the text, animates the
 * banner in if it is not already shown, and schedules a hide message on a main-looper Handler.
 * Calling show again while the banner is visible only restarts that timer. The decor view passed
 * in must contain both banner ids.
 */
package com.beltetor.solo.plugin.partner.live.feedback;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.beltetor.library.ActivityHolder;
import com.beltetor.solo.plugin.PluginManager;
import com.beltetor.solo.plugin.partner.R;

public class LiveNotifier {

    /**
     * Milliseconds the banner stays up after the most recent show call.
     */
    private static final int DISPLAY_DURATION = 3000;
    private static final int MSG_HIDE = 110;

    private Animation fallInAnim;
    private Animation popOutAnim;
    private Handler handler;
    private View notificationView;
    private TextView textView;

    public LiveNotifier(View decorView) {
        notificationView = decorView.findViewById(R.id.ll_live_notification);
        textView = (TextView) decorView.findViewById(R.id.tv_live_notification_text);
        // Bound to the main looper, so the delayed slideOut runs on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE:
                        slideOut();
                        break;
                }
            }
        };
        fallInAnim = AnimationUtils.loadAnimation(decorView.getContext(), R.anim.fall_in);
        popOutAnim = AnimationUtils.loadAnimation(decorView.getContext(), R.anim.pop_out);
    }

    public void show(String msg) {
        textView.setText(msg);
        // A repeat call while visible replaces the text and pushes the hide back. For example,
        // show at 0 ms and again at 2000 ms hides at 5000 ms, not 3000 ms.
        if (notificationView.isShown()) {
            handler.removeMessages(MSG_HIDE);
            handler.sendEmptyMessageDelayed(MSG_HIDE, DISPLAY_DURATION);
        } else {
            slideIn();
            handler.sendEmptyMessageDelayed(MSG_HIDE, DISPLAY_DURATION);
        }
    }

    private void slideIn() {
        notificationView.startAnimation(fallInAnim);
        notificationView.setVisibility(View.VISIBLE);
    }

    private void slideOut() {
        notificationView.startAnimation(popOutAnim);
        notificationView.setVisibility(View.GONE);
    }

    /**
     * Class start and end show text and play a ring; the teacher and student enter and leave
     * notices are text only.
     */
    public void notifyClassStart() {
        show("上课时间到了");
        playRing(R.raw.ring_class_start);
    }

    public void notifyClassEnd() {
        show("下课时间到了");
        playRing(R.raw.ring_class_end);
    }

    public void notifyTeacherEnter() {
        show("老师进入教室");
    }

    public void notifyTeacherLeave() {
        show("老师离开教室");
    }

    public void notifyStudentEnter() {
        show("学生进入教室");
    }

    public void notifyStudentLeave() {
        show("学生离开教室");
    }

    /**
     * A new MediaPlayer is created for every ring and released when it completes.
     */
    private void playRing(int id) {
        // Built from the context PluginManager returns for this class's name; the stream type is
        // set to STREAM_MUSIC before start.
        MediaPlayer mediaPlayer = MediaPlayer.create(PluginManager.getInstance().getPluginContext(ActivityHolder.getContext(), getClass().getName()), id);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mediaPlayer.start();
    }
}
