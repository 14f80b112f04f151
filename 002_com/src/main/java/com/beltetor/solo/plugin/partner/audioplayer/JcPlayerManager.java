package com.beltetor.solo.plugin.partner.audioplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beltetor.solo.plugin.partner.audioplayer.JcPlayerExceptions.AudioListNullPointerException;

import java.io.Serializable;
import java.util.List;

/**
 * Single manager per process. The constructor overwrites the static instance with the newest
 * manager, and release() clears it, so getInstance() can return null.
 */
class JcPlayerManager {
    private static JcPlayerManager instance = null;
    private JcPlayerService playerService;
    private JcPlayerView.JcPlayerServiceListener playerListener;
    private JcPlayerView.InvalidPathListener invalidPathListener;
    private JcPlayerView.StatusListener statusListener;
    private JcPlayerView.JcPlayerServiceListener notificationListener;
    private JcNotificationPlayerService notificationPlayer;
    private List<JcAudio> playlist;
    private Context context;
    private JcAudio currentAudio;
    private boolean isServiceBound = false;
    private int currentIndex;
    private int step = 1;
    private boolean isPlaying;
    private boolean isPaused;
    /**
     * Listeners stored before the service connects are registered here, so the setters work both
     * before and after binding.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            JcPlayerService.JcPlayerServiceBinder binder = (JcPlayerService.JcPlayerServiceBinder) iBinder;
            playerService = binder.getService();
            if (playerListener != null) {
                playerService.registerServiceListener(playerListener);
            }
            if (invalidPathListener != null) {
                playerService.registerInvalidPathListener(invalidPathListener);
            }
            if (notificationListener != null) {
                playerService.registerNotificationListener(notificationListener);
            }
            if (statusListener != null) {
                playerService.registerStatusListener(statusListener);
            }
            // A deferred action runs only from this callback, so deferPlay must be called before
            // the connection completes.
            if (pendingAction != null) {
                pendingAction.onConnected();
            }
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the connection is lost, not on unbindService; the flags
            // are set to report playback as stopped.
            isServiceBound = false;
            isPlaying = false;
            isPaused = true;
        }
    };
    private ServiceConnectedCallback pendingAction;

    /**
     * Instantiates a new Jc player manager.
     *
     * @param context  the context used to bind the player service.
     * @param audios   the Jc audio list.
     * @param listener registers a listener to notice when some audio starts playing, pauses or continues.
     */
    public JcPlayerManager(Context context, List<JcAudio> audios, JcPlayerView.JcPlayerServiceListener listener) {
        this.context = context;
        this.playlist = audios;
        playerListener = listener;
        instance = this;

        notificationPlayer = new JcNotificationPlayerService(context);

        // currentAudio is still null at this point, so the service is bound with a playlist and no
        // current item.
        ensureBound();
    }

    /**
     * Set current instance
     *
     * @param jcPlayerManager current manager
     */
    public void setInstance(JcPlayerManager jcPlayerManager) {
        instance = jcPlayerManager;
    }

    /**
     * Registers a notification status listener to be notified when player
     * notification status changes.
     *
     * @param notificationListener the player notification listener.
     */
    public void setNotificationListener(JcPlayerView.JcPlayerServiceListener notificationListener) {
        // Stored separately, so a later connection registers this listener through
        // registerNotificationListener.
        this.notificationListener = notificationListener;
        if (playerService != null) {
            playerService.registerNotificationListener(notificationListener);
        }
    }

    public void setInvalidPathListener(JcPlayerView.InvalidPathListener registerInvalidPathListener) {
        this.invalidPathListener = registerInvalidPathListener;
        if (playerService != null) {
            playerService.registerInvalidPathListener(invalidPathListener);
        }
    }

    /**
     * Registers a play status listener to be notified when player status changes.
     *
     * @param listener registers a listener to notice when some audio starts playing, pauses or continues.
     */
    public void setServiceListener(JcPlayerView.JcPlayerServiceListener listener) {
        playerListener = listener;
        if (playerService != null) {
            playerService.registerServiceListener(listener);
        }
    }

    /**
     * Registers a play status listener to be notified when player status changes.
     *
     * @param statusListener registers a listener to notice when some audio starts playing, pauses or continues.
     */
    public void setStatusListener(JcPlayerView.StatusListener statusListener) {
        this.statusListener = statusListener;
        if (playerService != null) {
            playerService.registerStatusListener(statusListener);
        }
    }


    public static JcPlayerManager getInstance() {
        return instance;
    }

    /**
     * Plays the given {@link JcAudio} once the player service is connected.
     *
     * @param jcAudio the Jc audio to play.
     */
    public void deferPlay(final JcAudio jcAudio) {
        pendingAction = new ServiceConnectedCallback() {

            @Override
            public void onConnected() {
                play(jcAudio);
            }
        };
    }

    /**
     * Needs playerService, which is set only in onServiceConnected; call it after connection or
     * through deferPlay.
     */
    public void play(JcAudio jcAudio) throws AudioListNullPointerException {
        if (playlist == null || playlist.size() == 0) {
            throw new AudioListNullPointerException();
        }

        currentAudio = jcAudio;
        playerService.play(currentAudio);
        // The index is looked up by id after the service call, so it stays unchanged if the audio
        // is not in the playlist.
        updateIndex();
        isPlaying = true;
        isPaused = false;
    }

    private void ensureBound() {

        if (!isServiceBound) {
            bindPlayerService();
        } else {
            isServiceBound = true;
        }
    }


    /**
     * It plays next Jc audio in the list.
     *
     */
    public void playNext() throws AudioListNullPointerException {

        if (playlist == null || playlist.size() == 0) {
            throw new AudioListNullPointerException();
        }

        if (currentAudio != null) {
            try {
                JcAudio jcAudio = this.playlist.get(currentIndex + step);
                currentAudio = jcAudio;
                playerService.stop();
                playerService.play(jcAudio);
            } catch (IndexOutOfBoundsException ex) {
                play(this.playlist.get(0));
                ex.printStackTrace();
            }
            updateIndex();
            isPlaying = true;
            isPaused = false;
        }
    }

    /**
     * It plays previous Jc audio in the list.
     *
     */
    public void playPrevious() throws AudioListNullPointerException {

        if (playlist == null || playlist.size() == 0) {
            throw new AudioListNullPointerException();
        }

        if (currentAudio != null) {
            try {
                JcAudio jcAudio = this.playlist.get(currentIndex - step);
                currentAudio = jcAudio;
                playerService.stop();
                playerService.play(jcAudio);
            } catch (IndexOutOfBoundsException ex) {
                play(this.playlist.get(0));
                ex.printStackTrace();
            }
            updateIndex();
            isPlaying = true;
            isPaused = false;
        }
    }

    /**
     * It pauses the play.
     *
     */
    public void pause() {

        playerService.pause(currentAudio);

        isPaused = true;
        isPlaying = false;
    }

    /**
     * It resumes the play.
     *
     */
    public void resume() throws AudioListNullPointerException {

        if (playlist == null || playlist.size() == 0) {
            throw new AudioListNullPointerException();
        }

        // With nothing chosen yet, resuming starts the first item of the playlist.
        if (currentAudio == null) {
            currentAudio = playlist.get(0);
        }

        play(currentAudio);
        isPlaying = true;
        isPaused = false;
    }

    /**
     * Shows a notification at the system notification bar.
     *
     * @param icon the icon to appear at the notification.
     */
    public void showNotification(int icon) {
        if (currentAudio != null) {
            notificationPlayer.showNotification(currentAudio.getTitle(), icon);
        }
    }

    /**
     * Hides the player notification.
     *
     */
    public void hideNotification() {
        notificationPlayer.refreshNotification();
    }

    /**
     * Changes the progress of the current play.
     *
     * @param progress the new progress.
     */
    public void seekTo(int progress) {
        if (playerService != null) {
            playerService.seekTo(progress);
        }
    }

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins.
     */
    private void updateIndex() {
        for (int i = 0; i < this.playlist.size(); i++) {
            JcAudio audio = this.playlist.get(i);
            if (audio.getId() == this.currentAudio.getId()) {
                currentIndex = i;
            }
        }
    }

    private synchronized void bindPlayerService() {
        if (!isServiceBound) {
            Intent intent = new Intent(context.getApplicationContext(), JcPlayerService.class);
            // The cast needs a List implementation that is Serializable; any other list throws
            // ClassCastException here.
            intent.putExtra("PLAYLIST", (Serializable) this.playlist);
            intent.putExtra("CURRENT_AUDIO", currentAudio);
            // BIND_AUTO_CREATE starts the service if it is not running.
            context.bindService(intent, serviceConnection,
                    context.getApplicationContext().BIND_AUTO_CREATE);
        }
    }

    boolean isPaused() {
        return isPaused;
    }

    boolean isPlaying() {
        return isPlaying;
    }

    /**
     * It stops and releases the player, unbinds the player service
     * and cancels the notification.
     *
     */
    public void release() {
        // Stops and destroys the player before unbinding, while the service reference is still
        // usable.
        if (playerService != null) {
            playerService.stop();
            playerService.destroy();
        }

        if (isServiceBound) {
            try {
                context.unbindService(serviceConnection);
            }catch (IllegalArgumentException e){
                //IllegalArgumentException: Service not registered
            }
        }

        if(notificationPlayer!=null){
            notificationPlayer.cancelNotification();
        }

        // Clears the shared instance so getInstance() no longer returns this released manager.
        if (JcPlayerManager.getInstance() == this) {
            JcPlayerManager.getInstance().setInstance(null);
        }
    }

    /**
     * Gets the current playlist
     *
     * @return a {@link JcAudio} List object
     */
    public List<JcAudio> getPlaylist() {
        return playlist;
    }

    /**
     * It returns the Jc audio currently held by the player service.
     *
     * @return Current JC audio
     */
    public JcAudio getCurrentAudio() {
        // Reads from the service rather than the local field, so it requires a connected service.
        return playerService.getCurrentAudio();
    }

    interface ServiceConnectedCallback {
        void onConnected();
    }
}
