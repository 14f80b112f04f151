/*
 * Plays the audio of one opus in the background through the shared GlobleAudioPlayer, and adds a
 * foreground notification, lock-screen controls and audio focus. A start intent carries an
 * OpusInfo extra; onStart stores it and prepares the player. start, pause and reset then drive the
 * player and bring the notification and remote-control state in line with it. EventBus events for
 * video playback, phone state, training start and upload completion pause playback, or resume it
 * when the auto-continue preference is on. The running instance is shared through a static field.
 */
package com.beltetor.solo.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.broadcast.NotificationBroadcast;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.event.MessageWithoutParamsEvent;
import com.beltetor.solo.event.PhoneStateChangeEvent;
import com.beltetor.solo.event.UploadFinishEvent;
import com.beltetor.solo.event.VideoPlayEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.utils.AtUserUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NotificationBarUtils;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Random;

public class AudioMediaPlayService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Broadcast actions fired by the notification's play, pause and remove buttons.
     */
    public static final String ACTION_PAUSE = "notification.pause";
    public static final String ACTION_PLAY = "notification.play";
    public static final String ACTION_REMOVE = "notification.remove";

    private ComponentName remoteComponentName;
    private RemoteControlClient remoteControlClient;

    /**
     * Message codes. Several are derived from SHOW_CONTROLLER, so START is 9, PAUSE 10, PREPARING
     * 11 and CLEAR 12, apart from the values 2 to 8 that are set directly.
     */
    public static final int SHOW_CONTROLLER = 5;  //显示控制器
    public static final int CLEAR = SHOW_CONTROLLER + 7;
    public static final int RESET = 3;
    public static final int PREPARED = 4;
    public static final int MEDIA_INFO_BUFFERING_START = 6;
    public static final int MEDIA_INFO_BUFFERING_END = 7;
    public static final int UPDATE_CACHE_PROGRESS = 8;
    public static final int START = SHOW_CONTROLLER + 4;
    public static final int PAUSE = SHOW_CONTROLLER + 5;
    public static final int PREPARING = SHOW_CONTROLLER + 6;
    public static final int GET_PROGRESS_AND_PASSED_TIME = 2;


    /**
     * Set in onCreate and cleared in onDestroy, so callers get null before the service is created
     * and after it is destroyed.
     */
    private static AudioMediaPlayService audioMediaPlayService;

    /**
     * Locks on the class, the same lock onDestroy takes when it clears the field.
     */
    public static synchronized AudioMediaPlayService getInstance() {
        return audioMediaPlayService;
    }

    public long getCurrentId() {
        // Returns -1 when no opus is loaded.
        return opusInfo != null ? opusInfo.getOpusId() : -1L;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MLog.d("TAG_AUDIO", "AudioMediaPlayService->onCreate ");
        audioMediaPlayService = this;
        // Subscribes the onEvent methods below to EventBus for the life of the service.
        EventBusUtil.register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        MLog.d("TAG_AUDIO", "AudioMediaPlayService->onStart ");

        // A start without an OpusInfo extra only shows the error toast. The opus stored earlier
        // stays in place and is not prepared again.
        if (intent == null || intent.getSerializableExtra("opusInfo") == null) {
            showErrorToast();
            return;
        }
        opusInfo = (OpusInfo) intent.getSerializableExtra("opusInfo");
        // Each valid start replaces the stored opus and prepares the player again with it.
        hasMediaPlayerInit = initMediaPlayer();
    }

    /**
     * Records whether the last prepare worked; start tries the prepare again while this is false.
     */
    private boolean hasMediaPlayerInit;

    private AudioManager audioManager;

    /**
     * The notification is posted before preparing, so it appears even if preparing fails. Returns
     * true only when GlobleAudioPlayer.prepare returns true. A null opus or path leaves the result
     * false, and an exception also shows the error toast.
     */
    private boolean initMediaPlayer() {
        boolean initSuccess = false;

        // Lock-screen controls are registered only on API 14 and later.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (currentVersionSupportLockScreenControls()) {
            registerRemoteClient();
        }
        changeNotification();

        try {
            if (opusInfo != null && opusInfo.getOpusPath() != null) {
                initSuccess = GlobleAudioPlayer.prepare(opusInfo);
            }
        } catch (Exception ex) {
            initSuccess = false;
            ex.printStackTrace();
            showErrorToast();
        }

        if (initSuccess) {
            MLog.d("TAG_AUDIO", "AudioMediaPlayService->initMediaPlayer 初始化成功");
        } else {
            MLog.d("TAG_AUDIO", "AudioMediaPlayService->initMediaPlayer 初始化失败");
        }
        return initSuccess;
    }

    private void showErrorToast() {
        ToastUtil.showErrorToast("播放出错了，请重试~");
    }

    public void reset() {
        MLog.d("TAG_AUDIO", "AudioMediaPlayService->reset ");

        // Stops and resets the shared player, then stopSelf ends the service, which leads to
        // onDestroy.
        GlobleAudioPlayer.stop();
        GlobleAudioPlayer.reset();
        stopSelf();
    }

    public void start() {
        MLog.d("TAG_AUDIO", "AudioMediaPlayService->start ");

        // Prepares on demand when the earlier attempt failed. If it fails again, the toast is
        // shown and the player is not started.
        if (!hasMediaPlayerInit) {
            hasMediaPlayerInit = initMediaPlayer();

            if (!hasMediaPlayerInit) {
                MLog.d("TAG_AUDIO", "AudioMediaPlayService->start 初始化播放器失败，直接返回");
                showErrorToast();
                return;
            }
        }

        GlobleAudioPlayer.start();

        // Metadata and audio focus are refreshed on each start, then the lock screen is told that
        // playback is running.
        if (currentVersionSupportLockScreenControls()) {
            UpdateMetadata();
            if (this.remoteControlClient != null) {
                this.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
        }

        // Rebuilt after the player starts, so the notification shows the pause button.
        changeNotification();
    }

    public void pause() {
        MLog.d("TAG_AUDIO", "AudioMediaPlayService->pause ");

        GlobleAudioPlayer.pause();

        // Only the lock-screen state and the notification change here; the stored opus and init
        // flag stay as they are.
        if (currentVersionSupportLockScreenControls() && this.remoteControlClient != null) {
            this.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }

        changeNotification();
    }

    public void seekTo(int newPosition) {
        GlobleAudioPlayer.seekTo(newPosition);
    }

    public int getCurrentPosition() {
        return GlobleAudioPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return GlobleAudioPlayer.getDuration();
    }


    /**
     * The opus is dropped first, so getCurrentId reports -1 and the notification is not rebuilt
     * while the reset stops the service.
     */
    public void clear() {
        opusInfo = null;

        reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MLog.d("TAG_AUDIO", "AudioMediaPlayService onDestroy");
        // Tears down in this order: playback, then the foreground notification (removed by
        // stopForeground(true)), the event subscription, audio focus, and last the lock-screen
        // registrations.
        reset();

        stopForeground(true);
        EventBus.getDefault().unregister(this);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
            if (currentVersionSupportLockScreenControls() && remoteControlClient != null) {
                audioManager.unregisterRemoteControlClient(remoteControlClient);
                audioManager.unregisterMediaButtonEventReceiver(remoteComponentName);
            }
        }
        synchronized (AudioMediaPlayService.class) {
            // The field is cleared only if it still points at this instance, so a newer instance
            // is not wiped.
            if (audioMediaPlayService == this) {
                audioMediaPlayService = null;
            }
        }
    }

    private OpusInfo opusInfo;

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void onEvent(VideoPlayEvent videoPlayEvent) {
        // Player action 8 pauses running audio. Action 3 resumes it only if audio is paused and
        // auto-continue is on.
        if (videoPlayEvent.getPlayerAction() == 8 && GlobleAudioPlayer.isPlaying()) {
            pause();
        }

        if (videoPlayEvent.getPlayerAction() == 3 && GlobleAudioPlayer.isPause() && isAutoAudioContinuePlayOpened()) {
            start();
        }
    }

    public void onEvent(PhoneStateChangeEvent phoneStateChangeEvent) {
        // Ringing, off-hook or state 10001 pause playing audio. A return to idle resumes paused
        // audio when auto-continue is on.
        if ((phoneStateChangeEvent.getPhoneState() == 10001
                || phoneStateChangeEvent.getPhoneState() == TelephonyManager.CALL_STATE_RINGING
                || phoneStateChangeEvent.getPhoneState() == TelephonyManager.CALL_STATE_OFFHOOK)
                && GlobleAudioPlayer.isPlaying()) {
            pause();
        }
        if (phoneStateChangeEvent.getPhoneState() == TelephonyManager.CALL_STATE_IDLE
                && GlobleAudioPlayer.isPause() && isAutoAudioContinuePlayOpened()) {
            start();
        }
    }

    public void onEvent(MessageWithoutParamsEvent messageWithoutParamsEvent) {
        //训练开始时候，停止播放音频
        if (messageWithoutParamsEvent.getMessageType() == MessageWithoutParamsEvent.MessageType.TrainingStart) {
            // Pauses whatever the current player state is.
            pause();
        }
    }

    /**
     * 验证音频是否自动播放，做相关播放动作
     */
    public void onEvent(UploadFinishEvent uploadFinishEvent) {
        // Resumes paused audio only when the upload batch is done (haveMore is false) and
        // auto-continue is on.
        if (!uploadFinishEvent.haveMore
                && isAutoAudioContinuePlayOpened()
                && GlobleAudioPlayer.isPause()) {
            start();
        }
    }

    private boolean isAutoAudioContinuePlayOpened() {
        // Reads the auto-continue preference; it counts as off when never set.
        return PrefUtils.getFromPrefs(getBaseContext(), "autoAudioContinuePlayKey", false);
    }

    /**
     * These state queries read the shared GlobleAudioPlayer, not any state kept in this service.
     */
    public boolean isPlaying() {
        return GlobleAudioPlayer.isPlaying();
    }

    public boolean isPause() {
        return GlobleAudioPlayer.isPause();
    }

    public boolean isIdle() {
        return GlobleAudioPlayer.isIdle();
    }

    public boolean isPreparing() {
        return GlobleAudioPlayer.isPreparing();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        MLog.e(getClass().getSimpleName(), "focusChange:   " + focusChange);
        // Only a permanent loss while playing stops the service. Short losses, and any loss while
        // paused, are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { //永久性失去焦点
            if (isPlaying()) {
                stopSelf();
            }
        }
    }

    /**
     * False until the first notification is built. That first build shows the pause button even
     * though playback has not started.
     */
    private boolean isInit;

    /**
     * 改变通知栏配置
     */
    @SuppressLint("NewApi")
    private void changeNotification() {
        // No notification is built when no opus is set or the opus comes from a local file, so
        // that playback never calls startForeground.
        if (opusInfo == null || opusInfo.isFromLocalFile()) {
            return;
        }
        final RemoteViews notificationRemoteViews = new RemoteViews(getPackageName(), R.layout.self_notification_audio_player);

        // Light or dark text and button icons are chosen to match the notification bar's text
        // color.
        boolean isWhiteTextColor = NotificationBarUtils.isNotificationBarTextWhite(AudioMediaPlayService.this);

        if (isWhiteTextColor){
            notificationRemoteViews.setTextColor(R.id.opus_desc, getResources().getColor(R.color.white));
            notificationRemoteViews.setTextColor(R.id.opus_user_nick, getResources().getColor(R.color.white));
            notificationRemoteViews.setImageViewResource(R.id.remove_btn, R.drawable.out_player_remove_btn);
            notificationRemoteViews.setImageViewResource(R.id.play_btn, R.drawable.out_player_play_btn);
            notificationRemoteViews.setImageViewResource(R.id.pause_btn, R.drawable.out_player_pause_btn);
        }else {
            notificationRemoteViews.setTextColor(R.id.opus_desc, getResources().getColor(R.color.primaryTextColor));
            notificationRemoteViews.setTextColor(R.id.opus_user_nick, getResources().getColor(R.color.primaryTextColor));
            notificationRemoteViews.setImageViewResource(R.id.remove_btn, R.drawable.out_player_remove_btn_dark);
            notificationRemoteViews.setImageViewResource(R.id.play_btn, R.drawable.out_player_play_btn_dark);
            notificationRemoteViews.setImageViewResource(R.id.pause_btn, R.drawable.out_player_pause_btn_dark);
        }

        Intent playButtonIntent = new Intent(ACTION_PLAY);

        // Play, pause and remove all use request code 0 but different actions, so each gets its
        // own PendingIntent. FLAG_UPDATE_CURRENT updates an existing one in place.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0, playButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationRemoteViews.setOnClickPendingIntent(R.id.play_btn, playPendingIntent);

        Intent pauseBtnIntent = new Intent(ACTION_PAUSE);

        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, pauseBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationRemoteViews.setOnClickPendingIntent(R.id.pause_btn, pausePendingIntent);

        // The content intent gets a new random request code on each build, drawn again once if it
        // equals the last code. With flag 0, a new code keeps the last notification's
        // PendingIntent from being reused.
        Random random = new Random();
        int tempRandomRequestCode = random.nextInt(Integer.MAX_VALUE);
        if (tempRandomRequestCode == randomRequestCode) {
            tempRandomRequestCode = random.nextInt(Integer.MAX_VALUE);
        }

        randomRequestCode = tempRandomRequestCode;
        // Tapping the notification body opens the post detail only when the opus has a post id.
        if (opusInfo.getPostId() != null) {
            redirectIntent = IntentUtils.redirectToPostDetail(getBaseContext(), opusInfo.getPostId());

            PendingIntent contentIntent = PendingIntent.getActivity(this, randomRequestCode, redirectIntent, 0);

            notificationRemoteViews.setOnClickPendingIntent(R.id.notification_player, contentIntent);
        }

        Intent removeBtnIntent = new Intent(ACTION_REMOVE);

        PendingIntent removePendingIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, removeBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationRemoteViews.setOnClickPendingIntent(R.id.remove_btn, removePendingIntent);


        // User mentions are removed from the description, and a description that isNotBlank
        // rejects is replaced by the default text.
        notificationRemoteViews.setTextViewText(R.id.opus_desc, ifDescIsEmptyDefaultDesc(AtUserUtil.removeAtUserString(opusInfo.getOpusDesc())));
        // The nick view is shown only when a nick exists; otherwise it keeps its layout's
        // visibility.
        if (!TextUtils.isEmpty(opusInfo.getUserNick())) {
            notificationRemoteViews.setTextViewText(R.id.opus_user_nick, opusInfo.getUserNick());
            notificationRemoteViews.setViewVisibility(R.id.opus_user_nick, View.VISIBLE);
        }

        // Shows pause while playing or on the very first build, and play otherwise, so exactly one
        // of the two buttons is visible.
        if (GlobleAudioPlayer.isPlaying() || !isInit) {
            isInit = true;
            notificationRemoteViews.setViewVisibility(R.id.play_btn, View.GONE);
            notificationRemoteViews.setViewVisibility(R.id.pause_btn, View.VISIBLE);
        } else {
            notificationRemoteViews.setViewVisibility(R.id.play_btn, View.VISIBLE);
            notificationRemoteViews.setViewVisibility(R.id.pause_btn, View.GONE);
        }

        // With a cover path, the notification is posted from the Fresco callback: with the 72 dp
        // bitmap once it loads, or without it on error. With no cover path it is posted at once.
        if (opusInfo == null || TextUtils.isEmpty(opusInfo.getCoverPath())) {
            showNotification(null, notificationRemoteViews);
        } else {
            FrescoUtil.bitmapPool(opusInfo.getCoverPath(), new FrescoUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    showNotification(bitmap, notificationRemoteViews);
                }

                @Override
                public void onError() {
                    showNotification(null, notificationRemoteViews);
                }
            }, DisplayUtil.dp2px(72), DisplayUtil.dp2px(72));
        }
    }

    /**
     * Request code of the last content PendingIntent, checked on the next build.
     */
    private Intent redirectIntent;
    private int randomRequestCode;

    private void showNotification(Bitmap bitmap, RemoteViews notificationRemoteViews) {
        // The app icon is used when no cover bitmap is given, and it is always the large icon.
        Bitmap defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.beltetor_host_app_icon);
        notificationRemoteViews.setImageViewBitmap(R.id.opus_cover, bitmap == null ? defaultIcon : bitmap);

        String CHANNEL_ID = "audio_play_001";
        String CHANNEL_NAME = "音频播放";
        String CHANNEL_DESC = "音频播放";

        // Called on every post. Android ignores creating a channel whose id already exists, apart
        // from updating its name and description.
        createNotificationChannel(CHANNEL_NAME, CHANNEL_DESC, CHANNEL_ID);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(defaultIcon)
                .setSmallIcon(R.drawable.icon_notification_small)
                .setContentTitle("Finger音频文件正在播放中")
                .setContent(notificationRemoteViews);
        Notification notification = notificationBuilder.build();
        // Marked ongoing and posted through startForeground with a fixed id, so each rebuild
        // replaces the same notification.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        startForeground(111111, notification);
    }

    private void createNotificationChannel(CharSequence name, String description, String id) {
        // Channels exist only on Android O and later; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * True on API 16 and later.
     */
    public static boolean currentVersionSupportBigNotification() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @SuppressLint("NewApi")
    private void registerRemoteClient() {
        // Media button events go to the NotificationBroadcast component.
        remoteComponentName = new ComponentName(getApplicationContext(), new NotificationBroadcast().getComponentName());
        try {
            // The client is created and registered only once. Later calls only set the transport
            // flags again, and any exception is logged, leaving the controls as they were.
            if (remoteControlClient == null) {
                audioManager.registerMediaButtonEventReceiver(remoteComponentName);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(remoteComponentName);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                audioManager.registerRemoteControlClient(remoteControlClient);
            }
            // Enables the play, play/pause, pause and stop keys on the lock screen.
            remoteControlClient.setTransportControlFlags(
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                            RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_STOP);
        } catch (Exception ex) {
            Log.e("registerRemoteClient", ex.getMessage());
        }
    }

    @SuppressLint("NewApi")
    private void UpdateMetadata() {
        if (remoteControlClient == null)
            return;

        // editMetadata(true) starts from empty metadata, so the old title and artwork are dropped.
        // The editor is applied only in the bitmap callback, after the artwork loads or fails.
        final RemoteControlClient.MetadataEditor editor = remoteControlClient.editMetadata(true);

        editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, AtUserUtil.removeAtUserString(opusInfo.getOpusDesc()));
        editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, opusInfo.getUserNick());
        editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, opusInfo.getUserNick());

        FrescoUtil.bitmapPool(opusInfo.getCoverPath(), new FrescoUtil.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
                editor.apply();
            }

            @Override
            public void onError() {
                editor.apply();
            }
        }, DisplayUtil.dp2px(180), DisplayUtil.dp2px(180));
        // Music-stream focus is requested right after the artwork load is started, without waiting
        // for the bitmap.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public static boolean currentVersionSupportLockScreenControls() {
        // True on API 14 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    private String ifDescIsEmptyDefaultDesc(String desc) {
        // Any description that isNotBlank rejects is replaced by the fixed default description.
        if (!StringUtils.isNotBlank(desc)) {
            return "暂无描述~";
        }
        return desc;
    }
}
