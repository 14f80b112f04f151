/*
 * Plays one video resource on a whiteboard page and keeps a host and a remote viewer in step
 * through a VideoSyncListener. The host taps the view to play, pause or resume the shared
 * PianoVideoManager player, and each action goes out as playCmd; the viewer applies incoming
 * commands in play() and seeks when it has drifted. Before playing, doPrepare makes sure a local
 * copy exists, downloading it into the app's external Downloads/download folder under a lock, and
 * each side reports its download state to the other. loadViewContent and setListener must come
 * before onStart, which reads videoData, calls the listener and installs the player callback whose
 * once-per-second looper streams state.
 */
package com.beltetor.partner.live.whiteboard.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sd.lib.looper.impl.FSimpleLooper;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.partner.live.whiteboard.PianoVideoManager;
import com.beltetor.partner.live.whiteboard.holder.base.SyncViewHolder;
import com.beltetor.partner.live.whiteboard.util.SimpleDownLoader;
import com.beltetor.partner.liveBase.dto.LiveResourceInfo;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

import java.io.File;

/**
 * 视频协同回放
 */
public class VideoSyncHolder extends SyncViewHolder<View, LiveResourceInfo>{
    /**
     * 消息延迟时间
     */
    public static final int MESSAGE_DELAY = 1000;

    /**
     * Download states exchanged with the remote side through sendDownloadState; 0, used by
     * onStart, means not started and is shown like loading.
     */
    private static final int DOWNLOAD_PROCESSING = 1;

    private static final int DOWNLOAD_SUCCESS = 2;

    private static final int DOWNLOAD_FAILURE = 3;

    /**
     * Relative path; clearCache passes it to getExternalFilesDir, which resolves to the same
     * folder that downloadPath names.
     */
    public static final String CACHE_URL = Environment.DIRECTORY_DOWNLOADS + File.separator + "download";

    private VideoSyncListener listener;

    private TextureView mTextureView;

    private LiveResourceInfo videoData;

    private FrameLayout videoContainer;

    private ImageView ivPlay;

    private ProgressBar progressPlayer, progressRemotePlayer;

    private TextView tvStatus;

    private LinearLayout llRemoteProgress;

    private SimpleDraweeView ivCover;

    /**
     * True from onStart or onActivityStart until onStop; play() ignores remote commands while it
     * is false.
     */
    private boolean isResume = false;

    /**
     * Set by handleBlockMode; while true, dispatchTouchEvent drops every touch.
     */
    private boolean isBlock = false;

    /**
     * Last download state reported by the remote side; a fresh start plays without confirmation
     * only when it equals DOWNLOAD_SUCCESS.
     */
    private int remoteCheck = 0;

    private PlainCustomAlertDialog remoteAlertDialog;

    private SimpleDownLoader downLoader;

    /**
     * True while a download is in flight so repeated taps don't start a second one; both
     * downloader callbacks clear it.
     */
    private boolean downloadLock = false;

    private String downloadPath; //课件本地缓存地址

    /**
     * Outgoing channel to the remote side; every call passes getTag() so the receiver can tell
     * which holder sent it.
     */
    public interface VideoSyncListener {
        void requireRemoteState();

        /**
         * Used for one-off actions (taps, start, stop, redoSync), while playCmdInStream carries
         * the per-second stream from the looper.
         */
        void playCmd(boolean isPlay, long seekTime, Object tag);

        void playCmdInStream(boolean isPlay, long seekTime, Object tag);

        void sendPlayState(long playTime, long totalTime, boolean isPlaying, Object tag);

        void sendDownloadState(int isDownloaded, Object tag);
    }

    /**
     * Runs the per-second sync task; started once from onStartPlay and stopped in onStop.
     */
    private final FSimpleLooper mLooper = new FSimpleLooper();

    public VideoSyncHolder(Context context) {
        super(context);
        passTouchInViewMode(true);
        // Must match the folder clearCache deletes, so a broken file is gone before the next
        // download attempt.
        this.downloadPath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "download";
    }

    public void setListener(VideoSyncListener listener) {
        this.listener = listener;
    }

    public void play(boolean isPlay, long seekTime) {
        MLog.d("TAG_LIVE_WB", "receive playCmd isPlay = " + isPlay + " seekTime =" + seekTime);
        // Only the viewer acts. On play, a paused player resumes, an idle one starts from the
        // local file, and one already playing only corrects drift through trySeek.
        if (!isHost && isResume) {//仅当学生页面Show阶段时接收播放命令
            if (isPlay) {
                if (!PianoVideoManager.getInstance().isPlaying()) {
                    if (PianoVideoManager.getInstance().isPausing()) {
                        PianoVideoManager.getInstance().resume();
                    } else {
                        PianoVideoManager.getInstance().play(getContext(), videoData.getLocalResource());
                    }
                }
                trySeek(seekTime);
            } else {
                PianoVideoManager.getInstance().pause();
            }
        }
    }

    /**
     * 延迟超过600ms自动seek
     *
     * @param seekTime
     */
    private void trySeek(long seekTime) {
        // Example: local 10000 ms and seekTime 10800 gives 800 > 600, so it seeks; seekTime 10400
        // gives 400 and is left alone, so small lag doesn't cause constant seeking.
        long delay = Math.abs(PianoVideoManager.getInstance().getCurrentTime() - seekTime);
        MLog.d("TAG_LIVE_WB", "delay -> " + delay);
        if (delay > 600) {
            MLog.e("TAG_LIVE_WB", " try seek into -> " + seekTime);
            PianoVideoManager.getInstance().seekTo((int) seekTime);
        }
    }

    public void receiveRemoteState(long currentTime, long totalTime, boolean isPlaying) {
        MLog.d("TAG_LIVE_WB", "receiveRemoteState. currentTime = " + currentTime + " totalTime = " + totalTime + " playing =" + isPlaying);
        // Example: 30000 of 120000 gives 0.25 * 100 = 25. A zero total shows 0 instead of dividing
        // by zero.
        if (totalTime > 0) {
            progressRemotePlayer.setProgress((int) (currentTime * 1.0 / totalTime * 100));
        } else {
            progressRemotePlayer.setProgress(0);
        }
    }

    /**
     * @param isDownloaded 0未开始下载 1下载中（loading） 2下载完成 3下载失败
     */
    public void setRemoteDownloadState(int isDownloaded) {
        MLog.d("TAG_LIVE_WB", "receive setRemoteDownloadState. state =" + isDownloaded);
        // Kept so onPlayClick can tell whether the remote side already has the file.
        remoteCheck = isDownloaded;
        switch (isDownloaded) {
            case DOWNLOAD_PROCESSING:
                tvStatus.setText("学生课件加载中...");
                break;
            case DOWNLOAD_SUCCESS:
                tvStatus.setText("学生课件加载完成");
                break;
            case DOWNLOAD_FAILURE:
                tvStatus.setText("学生课件加载失败");
                break;
            default:
                tvStatus.setText("学生课件加载中...");
                break;
        }
        // Only success gets the loaded icon; every other state, including 0 and unknown values,
        // shows the loading icon.
        Drawable drawable = DisplayUtil.getDrawable(getContext(), isDownloaded == DOWNLOAD_SUCCESS ? R.drawable.wb_icon_loaded : R.drawable.wb_icon_loading);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvStatus.setCompoundDrawables(drawable, null, null, null);
    }

    public void sendDownloadState(int isDownloaded) {
        if (listener != null) {
            listener.sendDownloadState(isDownloaded, getTag());
            MLog.d("TAG_LIVE_WB", "sendDownloadState. state =" + isDownloaded);
        }
    }

    public void sendPlayState() {
        if (listener != null) {
            listener.sendPlayState(PianoVideoManager.getInstance().getCurrentTime(), PianoVideoManager.getInstance()
                    .getTotalTime(), PianoVideoManager.getInstance().isPlaying(), getTag());
            MLog.d("TAG_LIVE_WB", "sendPlayState. currentTime =" + PianoVideoManager.getInstance().getCurrentTime() + " totalTime = " + PianoVideoManager.getInstance()
                    .getTotalTime());
        }
    }

    public void sendPlayComplete() {
        if (listener != null) {
            // Sends 1 of 1 so that receiveRemoteState's formula on the host gives 1 / 1 * 100 =
            // 100, a full bar.
            listener.sendPlayState(1, 1, PianoVideoManager.getInstance().isPlaying(), getTag());
            MLog.d("TAG_LIVE_WB", "sendPlayComplete.");
        }
    }

    @Override
    public void setHost(boolean host) {
        super.setHost(host);
        // Remote status and progress are only shown on the host side.
        tvStatus.setVisibility(isHost ? View.VISIBLE : View.GONE);
        llRemoteProgress.setVisibility(isHost ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enablePureMode(boolean enable) {
        super.enablePureMode(enable);
        // Turning pure mode off does not restore these views here; setHost or
        // handleBlockMode(false) shows them again.
        if (enable) {
            llRemoteProgress.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBlockMode(boolean blocked) {
        super.handleBlockMode(blocked);
        this.isBlock = blocked;
        // When the host is unblocked: if playing, the pause icon is shown and the auto-hide is
        // scheduled; if idle, the play button appears unless a download is running.
        boolean isPlaying = PianoVideoManager.getInstance().isPlaying();
        if (!isHost) {
            ivPlay.setVisibility(View.GONE);
        } else {
            if (blocked) {
                ivPlay.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                llRemoteProgress.setVisibility(View.GONE);
            } else {
                if (isPlaying) {
                    ivPlay.setImageResource(isPlaying ? R.drawable.wb_video_pause : R.drawable.wb_video_play);
                    checkPlayBtnLater();
                } else {
                    if (!downloadLock) {
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                }
                // Remote status reappears only outside pure mode.
                if (!pureMode) {
                    tvStatus.setVisibility(View.VISIBLE);
                    llRemoteProgress.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while blocked means neither this view nor its children receive the
        // gesture.
        return isBlock ? false : super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClickInEditMode(MotionEvent event) {
        // doPrepare returns true only when the local file is ready; otherwise it starts the
        // download and this click does nothing more.
        if (!isFastClick() && isHost && doPrepare()) {
            onPlayClick(remoteCheck == DOWNLOAD_SUCCESS);
        }
    }

    @Override
    public View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.piano_view_video_container, null);
        videoContainer = view.findViewById(R.id.fl_video_container);
        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        ivCover = (SimpleDraweeView) view.findViewById(R.id.iv_cover);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        progressPlayer = (ProgressBar) view.findViewById(R.id.progress_bar_player);
        progressRemotePlayer = (ProgressBar) view.findViewById(R.id.progress_bar_remote_player);
        llRemoteProgress = (LinearLayout) view.findViewById(R.id.ll_remote_progress);
        // Only the host reacts, once per ACTION_DOWN; returning true consumes the rest of the
        // gesture, while the viewer returns false so touches pass through.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isHost || isFastClick()) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (doPrepare()) {
                            onPlayClick(remoteCheck == DOWNLOAD_SUCCESS);
                        }
                        break;
                }
                return true;
            }
        });
        return view;
    }

    private boolean doPrepare() {
        boolean canPlay = false;
        // An empty path and a missing file both count as not ready, e.g. after clearCache deleted
        // the cached video.
        if (TextUtils.isEmpty(videoData.getLocalResource()) || !new File(videoData.getLocalResource()).exists()) {
            progressPlayer.setVisibility(View.VISIBLE);
            // A call during a running download only shows a toast and returns false.
            if (downloadLock) {
                ToastUtil.showBigToast(getResources().getString(R.string.wb_video_downloading));
                return false;
            }
            downloadLock = true;
            // Cleared so onPlayClick sees null and routes back here until onSuccess sets the new
            // path.
            videoData.setLocalResource(null);
            String url = videoData.getResource();//此处url只做下载，不做解析播放
            // Cache name is tag plus the URL's extension, e.g. tag 7 and .../lesson.mp4 give
            // 7.mp4. The URL must contain a '.', since lastIndexOf returning -1 makes substring
            // throw.
            String fileName = getTag() + url.substring(url.lastIndexOf('.'), url.length());
            if (new File(downloadPath + File.separator + fileName).exists()) {
                MLog.d("TAG_LIVE_WB", "doPrepare -> localFile exist. path =" + (downloadPath + File.separator + fileName));
                // A file from an earlier download is reused by calling onSuccess directly;
                // doPrepare still returns false, so the current tap does not start playback.
                getDownLoader().getCallback().onSuccess(downloadPath + File.separator + fileName);
            } else {
                MLog.d("TAG_LIVE_WB", "doPrepare -> start download. url =" + url);
                getDownLoader().download(getContext(), url, downloadPath, fileName);
            }
        } else {
            MLog.d("TAG_LIVE_WB", "doPrepare -> localResource prepared. path =" + videoData.getLocalResource());
            progressPlayer.setVisibility(View.GONE);
            canPlay = true;
            checkPlayBtnLater();
            // Success is re-sent on every ready check, including the one from onStart, so the
            // remote side keeps seeing this side's state.
            sendDownloadState(DOWNLOAD_SUCCESS);
        }
        return canPlay;
    }

    private void onPlayClick(boolean isRemoteReady) {
        if (listener == null) {
            return;
        }
        // Guards taps after a failed or pending preparation: it retries preparation instead of
        // playing.
        if (videoData.getLocalResource() == null) {
            doPrepare();
            return;
        }
        boolean dopPlay;
        // Order matters: playing pauses, paused resumes, otherwise a fresh start. A fresh start
        // needs the remote file ready or pure mode; else a confirmation dialog opens, whose
        // confirm re-enters with isRemoteReady true.
        if (PianoVideoManager.getInstance().isPlaying()) {
            PianoVideoManager.getInstance().pause();
            dopPlay = false;
        } else {
            if (PianoVideoManager.getInstance().isPausing()) {
                PianoVideoManager.getInstance().resume();
                dopPlay = true;
            } else {
                if (isRemoteReady || pureMode) {
                    PianoVideoManager.getInstance().play(getContext(), videoData.getLocalResource());
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlay.setImageResource(R.drawable.wb_video_pause);
                    dopPlay = true;
                } else {
                    getRemoteAlertDialog().show();
                    return;
                }
            }
        }
        // Each accepted action sends the resulting state and position, so the viewer can play or
        // pause and then correct drift in trySeek.
        listener.playCmd(dopPlay, PianoVideoManager.getInstance().getCurrentTime(), getTag());
        MLog.d("TAG_LIVE_WB", "onPlayClick -> send playCmd  isPlay =" + dopPlay + " seekTime = " + PianoVideoManager.getInstance().getCurrentTime());
        ivPlay.setVisibility(View.VISIBLE);
        ivPlay.setImageResource(dopPlay ? R.drawable.wb_video_pause : R.drawable.wb_video_play);
        checkPlayBtnLater();
    }

    @Override
    public void loadViewContent(LiveResourceInfo data) {
        // Must run before onStart, since doPrepare and onPlayClick read videoData without a null
        // check.
        this.videoData = data;
        FrescoUtil.displayImage(ivCover, data.getCover());
    }

    @Override
    public void onStart() {
        super.onStart();
        ivCover.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);
        isResume = true;
        // Resets the remote status to state 0, shown as loading until the remote side reports.
        setRemoteDownloadState(0);
        buildView();
        doPrepare();
        // Tells the remote side to stop at 0 so both sides start from the beginning; listener must
        // already be set here.
        listener.playCmd(false, 0, getTag());
        PianoVideoManager.getInstance().resetState();
        PianoVideoManager.getInstance().setCallback(new PianoVideoManager.Callback() {
            @Override
            public void onPrepareFailed() {

            }

            @Override
            public void onStartPlay() {
                ivCover.setVisibility(View.GONE);
                // onStartPlay fires on every start and resume; the isStarted check keeps a single
                // looper, which only onStop ends.
                if (!mLooper.isStarted()) {
                    mLooper.setInterval(MESSAGE_DELAY);
                    mLooper.start(new Runnable() {
                        @Override
                        public void run() {
                            boolean isPlaying = PianoVideoManager.getInstance().isPlaying();
                            // The host streams its state every tick, paused or not; the viewer
                            // reports progress only while playing.
                            if (isHost) {//只要是老师这端始终发自己的播放状态 不在乎学生端是否状态一样
                                if (isPlaying) {
                                    listener.playCmdInStream(isPlaying, PianoVideoManager.getInstance().getCurrentTime(), getTag());
                                    MLog.d("TAG_LIVE_WB", "playSyncHandler -> send playCmdInStream  isPlay =" + isPlaying + " seekTime = " + PianoVideoManager.getInstance()
                                            .getCurrentTime());
                                } else {
                                    listener.playCmdInStream(isPlaying, PianoVideoManager.getInstance().getCurrentTime(), getTag());
                                    MLog.d("TAG_LIVE_WB", "playSyncHandler -> send playCmdInStream  isPlay =" + isPlaying + " seekTime = " + PianoVideoManager.getInstance()
                                            .getCurrentTime());
                                }
                            } else {//学生端上报播放进度
                                if (isPlaying) {
                                    sendPlayState();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onPlayComplete() {
                // Only the host gets the play button back; both sides show the cover again.
                if (isHost) {
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlay.setImageResource(R.drawable.wb_video_play);
                }
                ivCover.setVisibility(View.VISIBLE);
                sendPlayComplete();
            }


            @Override
            public void onPlayError() {
                // Deletes the cache so the file check in doPrepare fails and a fresh download
                // starts.
                clearCache(getContext());
                doPrepare();
            }
        });
    }

    private void buildView() {
        // The TextureView is created once per holder, but setDisplay runs on every start because
        // PianoVideoManager is a single shared instance.
        if (mTextureView == null) {
            videoContainer.removeAllViews();
            mTextureView = new TextureView(getContext());
            videoContainer.addView(mTextureView);
        }
        PianoVideoManager.getInstance().setDisplay(mTextureView);
    }

    @Override
    public void onActivityStop() {
        // The host keeps its position by pausing; the viewer stops fully through onStop. Both then
        // tell the other side playback has stopped.
        if (isHost) {
            PianoVideoManager.getInstance().pause();
        } else {
            onStop();
        }
        if (listener != null) {
            listener.playCmd(false, PianoVideoManager.getInstance().getCurrentTime(), getTag());
        }
    }

    @Override
    public void onActivityStart() {
        // Lets play() accept commands again and refreshes the button.
        isResume = true;
        checkPlayBtnLater();
    }

    @Override
    public void onStop() {
        // Clearing isResume first makes play() ignore commands from here on; the zero total resets
        // the remote bar to 0.
        isResume = false;
        //pause页面也需要更新两端停止状态
        receiveRemoteState(0, 0, false);
        PianoVideoManager.getInstance().stop();
        PianoVideoManager.getInstance().resetState();
        checkPlayBtnLater();
        mLooper.stop();
    }

    /**
     * The host's button shows at once; after 1000 ms its icon matches the player, and if still
     * playing it hides after another 2000 ms, about 3 s after a tap.
     */
    private void checkPlayBtnLater() {
        if (isHost) {
            ivPlay.setVisibility(View.VISIBLE);
        }
        ivPlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPlay.setImageResource(PianoVideoManager.getInstance().isPlaying() ? R.drawable.wb_video_pause : R.drawable.wb_video_play);
                if (PianoVideoManager.getInstance().isPlaying()) {
                    ivPlay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PianoVideoManager.getInstance().isPlaying()) {
                                ivPlay.setVisibility(View.GONE);
                            }
                        }
                    }, 2 * MESSAGE_DELAY);
                }
            }
        }, MESSAGE_DELAY);
    }

    @Override
    public void redoSync() {
        if (listener != null) {
            listener.playCmd(PianoVideoManager.getInstance().isPlaying(), PianoVideoManager.getInstance().getCurrentTime(), getTag());
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Created once and reused; its callbacks read videoData and the holder's views at the time
     * they fire.
     */
    private SimpleDownLoader getDownLoader() {
        if (downLoader == null) {
            downLoader = new SimpleDownLoader(new SimpleDownLoader.Callback() {
                @Override
                public void onSuccess(String localResource) {
                    MLog.d("TAG_LIVE_WB", "SimpleDownLoader -> onSuccess");
                    // A success resets the retry budget for later failures.
                    retryCount = 0;
                    progressPlayer.setVisibility(View.GONE);
                    checkPlayBtnLater();
                    videoData.setLocalResource(localResource);
                    downloadLock = false;
                    sendDownloadState(DOWNLOAD_SUCCESS);
                }

                @Override
                public void onFailure(String msg) {
                    MLog.d("TAG_LIVE_WB", "SimpleDownLoader -> onFailure:" + msg);
                    // Unlocks, reports failure, deletes the cache and retries through doPrepare
                    // while retryCount is 0, 1 or 2, so at most three retries follow the first
                    // failure until a success resets the count.
                    progressPlayer.setVisibility(View.GONE);
                    downloadLock = false;
                    sendDownloadState(DOWNLOAD_FAILURE);
                    clearCache(getContext());
                    if (retryCount < 3) {
                        retryCount++;
                        doPrepare();
                    }
                }

                @Override
                public void onProgress(int progress) {
                    // Progress is only logged; the spinner stays until success or failure.
                    MLog.d("TAG_LIVE_WB", "SimpleDownLoader -> onProgress:" + progress);
                }
            });
        }
        return downLoader;
    }

    private int retryCount = 0;

    /**
     * Built once on first use and shown again on later unconfirmed starts.
     */
    private PlainCustomAlertDialog getRemoteAlertDialog() {
        if (remoteAlertDialog == null) {
            remoteAlertDialog = new PlainCustomAlertDialog(getContext());
            remoteAlertDialog.setMessage("学生端视频还未加载完成，是否开始播放？");
            remoteAlertDialog.setOnBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                    // Re-enters with isRemoteReady true so the start goes ahead despite the remote
                    // state.
                    onPlayClick(true);
                    plainCustomAlertDialog.dismiss();
                }

                @Override
                public void onCancelClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                    plainCustomAlertDialog.dismiss();
                }
            });
        }
        return remoteAlertDialog;
    }

    /**
     * Hands the whole download folder, not a single file, to FileUtils.deleteDir; used after
     * download failures and playback errors.
     */
    public static void clearCache(Context context) {
        FileUtils.deleteDir(context.getExternalFilesDir(CACHE_URL));
    }
}
