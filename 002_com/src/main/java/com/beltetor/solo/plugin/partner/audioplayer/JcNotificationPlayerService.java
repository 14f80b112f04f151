/*
 * Builds and refreshes the audio player's notification and reacts to player state changes.
 * showNotification registers this object as JcPlayerManager's status listener and posts a
 * notification under a single fixed id. Its custom view shows a play or pause button depending on
 * whether the player is paused, plus next and previous buttons. Each button sends a broadcast to
 * JcPlayerNotificationReceiver carrying one of the action strings defined here. The pause, play,
 * time and title callbacks store the new state in fields and rebuild the whole notification, so
 * the title, icon and duration text must be kept here between calls.
 */
package com.beltetor.solo.plugin.partner.audioplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.beltetor.solo.plugin.partner.R;

/**
 * 用来生成 notification并显示更新
 */


class JcNotificationPlayerService implements JcPlayerView.PlayerStateListener {

    static final String NEXT_ACTION = "NEXT";
    static final String PREVIOUS_ACTION = "PREVIOUS";
    static final String PAUSE_ACTION = "PAUSE";
    static final String PLAY_ACTION = "PLAY";
    /**
     * Extra key that JcPlayerNotificationReceiver reads to choose which player command to run.
     */
    static final String ACTION_KEY = "ACTION";
    static final String PLAYLIST_KEY = "PLAYLIST";
    static final String CURRENT_AUDIO_KEY = "CURRENT_AUDIO";


    /**
     * Every post and cancel uses this id, so each rebuild replaces the same notification instead
     * of adding a new one.
     */
    private static final int NOTIFICATION_ID = 100;
    /**
     * The request codes are distinct because PendingIntent ignores extras when matching; with a
     * shared code and FLAG_UPDATE_CURRENT, all buttons would end up sending the last action
     * written.
     */
    private static final int ACTION_NEXT_ID = 0;
    private static final int ACTION_PREVIOUS_ID = 1;
    private static final int ACTION_PLAY_ID = 2;
    private static final int ACTION_PAUSE_ID = 3;

    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;

    private NotificationCompat.Builder compatBuilder;

    private int iconResource;
    private String audioTitle;
    /**
     * Holds the last formatted value from onTimeChanged and stays "00:00" until the first time
     * update.
     */
    private String durationText = "00:00";

    public JcNotificationPlayerService(Context context) {
        this.context = context;
    }

    /**
     * Remembers the title and icon so later callbacks can rebuild with the same values. It also
     * re-registers this object as the status listener on every call.
     */
    public void showNotification(String audioTitle, int iconId) {

        this.audioTitle = audioTitle;
        this.iconResource = iconId;

        // Targets the given context's own class with SINGLE_TOP, so tapping the notification
        // reuses an existing top instance instead of stacking another.
        Intent startIntent = new Intent(context, context.getClass());
        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        JcPlayerManager.getInstance().setStatusListener(this);

        // The manager is fetched lazily on the first show; until then cancelNotification does
        // nothing.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }


        // On Lollipop and later the platform builder is used; older versions use the compat
        // builder, which is kept in a field.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = new Notification.Builder(context)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(iconId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                    .setContent(buildRemoteViews())
                    .setContentIntent(PendingIntent.getActivity(context,
                            NOTIFICATION_ID, startIntent, PendingIntent.FLAG_CANCEL_CURRENT))
                    .setCategory(Notification.CATEGORY_SOCIAL)
                    .build();

            notificationManager.notify(NOTIFICATION_ID, notification);

        } else {

            compatBuilder = new NotificationCompat.Builder(context)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(iconId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                    .setContent(buildRemoteViews())
                    .setContentIntent(PendingIntent.getActivity(context,
                            NOTIFICATION_ID, startIntent, PendingIntent.FLAG_CANCEL_CURRENT))
                    .setCategory(Notification.CATEGORY_SOCIAL);

            notificationManager.notify(NOTIFICATION_ID, compatBuilder.build());
        }
    }

    public void refreshNotification() {
        // Rebuilds from the stored title and icon, picking up the current paused state and
        // duration text.
        showNotification(audioTitle, iconResource);
    }

    private RemoteViews buildRemoteViews() {

        RemoteViews remoteViews;
        // Paused state shows the play layout wired to PLAY; playing state shows the pause layout
        // wired to PAUSE. Only one of these two buttons is ever wired.
        if (JcPlayerManager.getInstance().isPaused()) {
            // 开始状态
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_play);
            remoteViews.setOnClickPendingIntent(R.id.btn_play_notification, createActionIntent(PLAY_ACTION, ACTION_PLAY_ID));
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_pause);
            remoteViews.setOnClickPendingIntent(R.id.btn_pause_notification, createActionIntent(PAUSE_ACTION, ACTION_PAUSE_ID));
        }

        remoteViews.setTextViewText(R.id.txt_current_music_notification, audioTitle);
        remoteViews.setTextViewText(R.id.txt_duration_notification, durationText);
        remoteViews.setImageViewResource(R.id.icon_player, iconResource);

        // Next and previous are wired in both layouts.
        remoteViews.setOnClickPendingIntent(R.id.btn_next_notification, createActionIntent(NEXT_ACTION, ACTION_NEXT_ID));
        remoteViews.setOnClickPendingIntent(R.id.btn_prev_notification, createActionIntent(PREVIOUS_ACTION, ACTION_PREVIOUS_ID));

        return remoteViews;
    }


    private PendingIntent createActionIntent(String action, int code) {
        // Built on the application context, so the broadcast does not depend on the lifetime of
        // the context passed in.
        Intent intent = new Intent(context.getApplicationContext(), JcPlayerNotificationReceiver.class);
        intent.putExtra(ACTION_KEY, action);
        return PendingIntent.getBroadcast(context.getApplicationContext(), code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onPreparedAudio(String audioName, int duration) {

    }

    @Override
    public void onCompletedAudio() {

    }

    @Override
    public void onPaused() {
        // Rebuilding here switches the notification to the play layout while paused.
        showNotification(audioTitle, iconResource);
    }

    @Override
    public void onContinueAudio() {

    }

    @Override
    public void onPlaying() {
        showNotification(audioTitle, iconResource);

    }

    @Override
    public void onTimeChanged(long durationMillis) {
        // Example: 125000 ms becomes 125 s, which gives 2 minutes and 5 seconds and the text
        // "02:05". Minutes never roll over into hours, so 3600000 ms shows "60:00".
        long duration = durationMillis / 1000;
        int dur_minutes = (int) ((duration) / 60);
        int dur_seconds = (int) (duration % 60);

        String minutesText;
        String secondsText;

        minutesText = dur_minutes < 10 ? "0" + dur_minutes : "" + dur_minutes;
        secondsText = dur_seconds < 10 ? "0" + dur_seconds : "" + dur_seconds;
        durationText = minutesText + ":" + secondsText;
        showNotification(audioTitle, iconResource);
    }

    @Override
    public void updateTitle(String name) {
        // The new name is stored so later rebuilds keep showing it.
        audioTitle = name;
        showNotification(name, iconResource);

    }

    public void cancelNotification() {
        // Skipped entirely when no notification has been shown yet, because the manager is only
        // set in showNotification.
        if (notificationManager != null) {
            try {
                notificationManager.cancel(NOTIFICATION_ID);
            } catch (NullPointerException exceptionNull) {
                exceptionNull.printStackTrace();
            }
        }

    }
}
