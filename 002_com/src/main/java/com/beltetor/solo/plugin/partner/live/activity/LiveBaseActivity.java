/*
 * Runs one live lesson screen for either a teacher or a student. It fetches the lesson from the
 * server, logs into the IM service and enters the lesson chat room, then joins the audio/video
 * channel: the teacher after creating it, the student after answering pings. A main-thread Handler
 * runs self-reposting loops for the per-second clock, a five-second server heartbeat, pings and
 * mic-link requests. IM observers turn notices, whiteboard sync files and action notifications
 * into score loading, page turns, stroke edits and camera mode changes. Subclasses supply the
 * bottom controls, the no-score panel, exiting and the join-success step.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.library.utils.RunnableUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.common.ActionFinishListener;
import com.beltetor.solo.live.nim.NimLoginHelper;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.LogReporter;
import com.beltetor.solo.plugin.partner.util.TimeFormatter;
import com.beltetor.solo.plugin.partner.live.adapter.ScoreWhiteboardAdapter;
import com.beltetor.solo.plugin.partner.live.bean.LiveSongConfig;
import com.beltetor.partner.live.bean.request.HeartBeatRequest;
import com.beltetor.partner.live.bean.response.HeartBeatResponse;
import com.beltetor.solo.plugin.partner.live.bean.response.LiveInfoResponse;
import com.beltetor.solo.plugin.partner.live.bean.response.LiveRoomResponse;
import com.beltetor.solo.plugin.partner.live.dialog.OfflineDialog;
import com.beltetor.solo.plugin.partner.live.dialog.UserStatusDialog;
import com.beltetor.solo.plugin.partner.live.feedback.LiveNotifier;
import com.beltetor.solo.plugin.partner.live.feedback.PermissionDialogs;
import com.beltetor.solo.plugin.partner.live.manager.LiveManager;
import com.beltetor.solo.plugin.partner.live.manager.im.CMDSyncAckAttachment;
import com.beltetor.solo.plugin.partner.live.manager.im.LiveImManager;
import com.beltetor.solo.plugin.partner.live.manager.im.core.CustomAttachParser;
import com.beltetor.solo.plugin.partner.live.notify.ActivityAdminNotify;
import com.beltetor.solo.plugin.partner.live.notify.HistoryEvent;
import com.beltetor.solo.plugin.partner.live.notify.LiveRingView;
import com.beltetor.solo.plugin.partner.live.settings.EmptySetting;
import com.beltetor.solo.plugin.partner.live.settings.ModeSetting;
import com.beltetor.solo.plugin.partner.live.settings.ScoreSetting;
import com.beltetor.solo.plugin.partner.live.whiteboard.WBDataWrapper;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.ClearEvent;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.DrawEvent;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.LoadCompleteEvent;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.SyncFileEvent;
import com.beltetor.solo.plugin.partner.live.whiteboard.util.FileAttachDownloadHelper;
import com.beltetor.solo.plugin.partner.live.whiteboard.util.WbUtil;
import com.beltetor.solo.plugin.partner.score.detail.SongProfileApi;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicResourceResponse;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicSongProfileResponse;
import com.beltetor.solo.plugin.partner.timetable.event.TimetableRefreshEvent;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;
import com.beltetor.solo.permission.PermissionHelper;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so the handler created in onCreate sends its loop messages to
 * handleMessage. Implements AVChatStateObserver so the audio/video callbacks below arrive once
 * registerLiveObservers(true) has run. Subclasses must implement the two dispatch hooks, exitLive
 * and onJoinLiveRoomSuccess.
 */
public abstract class LiveBaseActivity extends TuoActivity implements Handler.Callback, AVChatStateObserver {

    protected static final String TAG = "TAG_LIVE_NIM";

    /**
     * 参数
     */
    private final int TICK_TOCK = 10000;
    /**
     * Handler message codes. TICK_TOCK, HEART_BEAT, PING and MIC_REQ each repost themselves from
     * handleMessage, so one send starts a repeating loop. The loop ends only through
     * removeMessages, as in removeHandlerMsg, onReceivePong and onReceiveMicResponse.
     */
    private final int HEART_BEAT = 10001;
    private final int PING = 10002;
    /**
     * Protected so subclasses can start or stop the mic-link request loop through the shared
     * handler.
     */
    protected final int MIC_REQ = 10003;
    /**
     * Intent extra holding the lesson plan id; onCreate reads it with a default of 0 when the
     * extra is absent.
     */
    public static final String LESSON_PLAN_ID = "lessonPlanId";

    /**
     * 接口与工具类
     */
    protected Handler handler;
    /**
     * Built in onCreate over the window decor view. updateLessonTime uses it to announce class
     * start and class end once per state change.
     */
    protected LiveNotifier notificationHelper;
    /**
     * Stays null until initViewAfterLiveInfo runs after a successful lesson fetch, which is why
     * the IM and history handlers check it before showing a message.
     */
    protected LiveRingView adminNotifyHelper;

    /**
     * Created lazily on the first server disconnect and reused afterwards, so repeated disconnects
     * show the same dialog instance.
     */
    private OfflineDialog offlineDialog;

    /**
     * Request code passed to PermissionHelper together with LIVE_PERMISSIONS.
     */
    protected final int LIVE_PERMISSION_REQUEST_CODE = 100;

    /**
     * UI控件
     */
    private TextView tvLessonStatus;
    private TextView lessonTime;
    private ImageView ivNetQuality;
    private TextView tvNetQuality;
    private TextView userStatus;
    private TextView btnExit;
    private SimpleDraweeView userIcon;
    /**
     * Bottom control bar found in initBottomView and handed to the subclass through
     * dispatchInitBottomView.
     */
    protected View v_bottom_control;

    /**
     * The two video surfaces can swap roles through switchViewRender. isSwitchViewRender tells
     * which one currently shows the remote stream, and onUserJoined relies on that flag to pick
     * the remote surface.
     */
    private AVChatSurfaceViewRenderer mLocalViewRender;
    protected AVChatSurfaceViewRenderer mRemoteViewRender;
    private RelativeLayout mRlContainer;


    private ImageView mSwitchCamera;
    protected ViewPager mVpScore;
    protected ScoreWhiteboardAdapter scoreAdapter;
    protected LinearLayout ll_none_score;

    /**
     * 直播变化量
     */
    private long liveCountDown;
    /**
     * Set true when the channel join succeeds and false when creating or joining the channel
     * fails. It is passed to the user status dialog each tick and checked before the teacher
     * starts pinging.
     */
    protected boolean isStartLive = false;
    /**
     * Whether the other participant is present, set from the audio/video join and leave callbacks
     * and from chat room member notices. It picks the status text each tick. For a student whose
     * join failed, it decides between looping mic-link requests and looping pings.
     */
    protected boolean isOtherOnline = false;
    /**
     * Camera mode: 0, 1 and 2 select the voice, student-video and face layouts in
     * onEvent(ModeSetting). The starting value 3 matches none of them; tickTock turns it into 0
     * the first second the other side is seen online.
     */
    protected int cameraMode = 3;
    /**
     * courseStatus comes from the lesson fetch, becomes 1 when the other user joins the channel
     * and -1 when the heartbeat reports the lesson closed. The heartbeat reports living only while
     * it is 1. timeUpReason keeps the last reason the heartbeat sent and starts at 0.
     */
    protected int courseStatus, timeUpReason;
    /**
     * Refreshed from every heartbeat response. With timeUpReason 1 it switches the header to the
     * waiting-for-dismissal state, and for a student it enables the exit button.
     */
    protected boolean isTimeUp = false;
    protected boolean isTeacherIn = false;

    /**
     * 直播状态
     */
    protected final boolean isAnchor = UserSession.getInstance().isTeacher();

    /**
     * False means the original arrangement; recoverLiveView resets it to false whenever a camera
     * mode is applied.
     */
    private boolean isSwitchViewRender = false;

    /**
     * Null until getLiveInfo succeeds. Many methods below, such as enterRoom, joinChannel,
     * sendPing and startHeartBeat, read it without a null check, so they may only run after that
     * fetch.
     */
    protected LiveInfoResponse liveInfoResponse;

    /**
     * Built on the first heartbeat with the live id and reused afterwards; only the living flag
     * changes between beats.
     */
    private HeartBeatRequest heartBeatRequest;

    /**
     * Created on the first tap on the other user's icon once lesson info exists, then kept and fed
     * room state by tickTock.
     */
    private UserStatusDialog userStatusDialog;

    /**
     * Id of the score whose profile last loaded, 0 until one has. It keys the whiteboard cache,
     * the sync files and the chat room sync.
     */
    protected long currSongId;

    /**
     * Song ids from the lesson fetch; the first one is used when the chat room holds no song after
     * joining.
     */
    protected List<Long> musicSongIds;

    /**
     * Taken from the intent in onCreate. Routing, the user status dialog, protocol files and cache
     * splitting use it, while loadCache and saveSketchData take the id from liveInfoResponse
     * instead.
     */
    protected long lessonPlanId;

    /**
     * Runtime permissions requested together by requestLivePermission: external storage read and
     * write, camera, microphone and phone state.
     */
    protected final String[] LIVE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Created once by startPreview and kept for the life of the activity. The switch-camera button
     * does nothing while it is still null.
     */
    private AVChatCameraCapturer mVideoCapturer;

    /**
     * Layout params captured in initLiveView before any swap, so recoverLiveView can put the three
     * views back after switchViewRender has exchanged them.
     */
    private RelativeLayout.LayoutParams mOriginLocalParams;
    private RelativeLayout.LayoutParams mOriginRemoteParams;
    private RelativeLayout.LayoutParams mOriginVpScoreParams;

    /**
     * Pending chat room entry. onLoginDone clears it once the entry finishes, so onDestroy aborts
     * only an entry still in flight.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    /**
     * The order matters. The layout must be inflated before the init methods look up views, the
     * notifier needs the decor view, and the handler must exist before observers are registered,
     * since their callbacks post to it. Lesson info is not fetched from this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_live);

        initHeaderView();
        initLiveView();
        initNoneScoreView();
        initBottomView();

        notificationHelper = new LiveNotifier(getWindow().getDecorView());

        lessonPlanId = getIntent().getLongExtra(LESSON_PLAN_ID, 0);

        // Created with this activity as callback, so every message posted here ends in
        // handleMessage on the thread that runs onCreate.
        handler = new Handler(this);
        registerObservers(true);
        registerLiveObservers(true);
    }


    /**
     * Fetches the room for a lesson plan and starts the session on success. It stores the lesson
     * info and song ids, and unless the status is -1 it converts the countdown, starts the
     * one-second clock, logs into IM, which then enters the chat room, and fills in the header. A
     * null response or null lesson info does nothing beyond the progress being hidden.
     */
    protected void getLiveInfo(long lessonPlanId) {
        showProgress("正在进入直播间");
        BizCallback callBack = new BizCallback<LiveRoomResponse>() {
            @Override
            public void onBizSuccess(LiveRoomResponse liveRoomResponse) {
                if (liveRoomResponse != null) {
                    liveInfoResponse = liveRoomResponse.getLiveInfo();
                    musicSongIds = liveRoomResponse.getMusicSongIds();
                    if (liveInfoResponse != null) {
                        courseStatus = liveInfoResponse.getStatus();
                        // Status -1 means the lesson already closed; the clock and login never
                        // start in that case.
                        if (courseStatus == -1) {
                            showCloseDialog();
                        } else {
                            // The server sends milliseconds, and integer division gives whole
                            // seconds: for example -125500 ms becomes -125. A negative value means
                            // class has not started, and tickTock counts it up by one each second.
                            liveCountDown = liveInfoResponse.getCountdown() / 1000;//毫秒转化为秒
                            updateLessonTime(isTimeUp);
                            // Starts the self-reposting clock loop handled in handleMessage.
                            handler.sendEmptyMessage(TICK_TOCK);
                            // Login with enterRoom true chains into enterRoom, then onLoginDone,
                            // then for the teacher channel creation and joining.
                            doLogin(true);
                            initViewAfterLiveInfo();
                        }
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                if (tuoResult != null) {
                    switch (tuoResult.getStatus()) {
                        case 10008:
                            showCustomDialog("权限不足，点击确定退出直播间", "确定");
                            break;
                        case 11003:
                            showCustomDialog("尚未开播，点击确定退出直播间", "确定");
                            break;
                        case 11008:
                            showCustomDialog("教室暂未开启，上课前5分钟方可进入", "知道了");
                            break;
                        case 11009:
                            showCustomDialog("教室暂未开启，上课前10分钟方可进入", "知道了");
                            break;
                        case 12006:
                            showCloseDialog();
                            break;
                        case 12014:
                            showCustomDialog("课程已取消，点击确定退出直播间", "确定");
                            break;
                        default:
                            super.onBizFailure(tuoResult);
                            break;
                    }
                }
            }
        }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            // Registered on the callback so the progress opened at the top of getLiveInfo is
            // hidden once the request completes.
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        });

        LiveManager.getInstance().fetchLiveInfo(lessonPlanId, callBack);
    }

    private void showCloseDialog() {
        showCustomDialog("课程已结束，点击确定退出直播间", "确定");
    }

    protected void showCustomDialog(String message, String confirmText) {
        showCustomDialog(message, confirmText, null);
    }

    /**
     * Shows a dialog that neither back press nor outside taps can dismiss. Confirm hides it and
     * then runs the given listener with a null view, or finishes the activity when the listener is
     * null; cancel only hides it.
     */
    protected void showCustomDialog(String message, String confirmText, final View.OnClickListener confimListener) {
        PlainCustomAlertDialog dialog = new PlainCustomAlertDialog.Builder(this)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setConfirmTextColor(R.color.bright_sky_blue)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                        plainCustomAlertDialog.hide();
                        if (confimListener != null) {
                            confimListener.onClick(null);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onCancelClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                        plainCustomAlertDialog.hide();
                    }
                }).build();
        dialog.show();
    }

    /**
     * Runs once the lesson info is known. The bell view and its click need the chat room id, and
     * the header icon shows the other party: the student for a teacher, the teacher for a student.
     */
    private void initViewAfterLiveInfo() {
        adminNotifyHelper = new LiveRingView(getWindow().getDecorView());
        findViewById(R.id.iv_live_ring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAdminNotify.Companion.start(LiveBaseActivity.this, getChatRoomId());
            }
        });
        String iconPath = isAnchor ? liveInfoResponse.getStudentInfo().getIconPath() : liveInfoResponse.getTeacherInfo().getIconPath();
        FrescoUtil.displayImage(userIcon, iconPath);
    }


    /**
     * UI相关
     */
    private void loadScore(long songId, boolean notify, final Runnable runnable) {
        Logger.d(TAG, "LiveBaseActivity->loadScore songId = " + songId + ",manual = " + notify);
        // currSongId is updated only once the song's profile has loaded, so a song whose request
        // failed can be loaded again.
        if (currSongId == songId) {
            Logger.d(TAG, "LiveBaseActivity->loadScore 与当前曲谱id相同，不需要加载：currSongId = " + currSongId);
            return;
        }

        // On success the profile's resources fill the pager, replacing the adapter's list if an
        // adapter exists, and either the score or the no-score panel is shown depending on whether
        // the list is empty. On failure nothing here changes, so currSongId keeps the old id and
        // the runnable is not run.
        BizCallback<MusicSongProfileResponse> okHttpRequestCallBack = new BizCallback<MusicSongProfileResponse>() {
            @Override
            public void onBizSuccess(MusicSongProfileResponse musicSongProfileResponse) {
                // Set before loadCache, the page-change broadcast and the room sync below, since
                // each of them reads the new id.
                currSongId = songId;
                List<MusicResourceResponse> musicResourceList = musicSongProfileResponse.getMusicResourceList();
                if (scoreAdapter == null) {
                    scoreAdapter = new ScoreWhiteboardAdapter(LiveBaseActivity.this, musicResourceList);
                } else {
                    scoreAdapter.setMusicScores(musicResourceList);
                }
                mVpScore.setAdapter(scoreAdapter);
                // Keeps every page's view alive instead of only the neighbours; for example, a
                // score with 5 pages keeps all 5 created.
                mVpScore.setOffscreenPageLimit(scoreAdapter.getCount());

                uiModeChange(ListUtils.isNotEmpty(musicResourceList));

                // Restores cached sketch data keyed by lesson plan id and the new song id into the
                // adapter.
                scoreAdapter.loadCache(liveInfoResponse.getLessonPlanId(), currSongId);

                if (notify) {
                    //课程中直接加载曲谱，由底部切换曲谱的时候需要广播一下切换页码到0
                    String s = isAnchor ? getStudentId() : getTeacherId();
                    // The page reset goes to the other party: the student when this side teaches,
                    // the teacher otherwise.
                    LiveImManager.getInstance().sendPageChange(getCurrentRoomId(), s, songId, 0);
                }

                // Only the teacher writes the current song and camera mode into the chat room,
                // where joinChannel later reads them back after a join.
                if (isAnchor) {
                    LiveImManager.getInstance().syncChatRoomInfo(getChatRoomId(), (int) currSongId, cameraMode);
                }

                // Runs the caller's follow-up, such as turning to a page or starting whiteboard
                // sync, only after the score is in place.
                RunnableUtils.run(runnable);
            }
        };

        SongProfileApi.loadSongProfile(songId, okHttpRequestCallBack, this);
    }

    /**
     * Shows exactly one of the score pager and the no-score panel.
     */
    private void uiModeChange(boolean hasScore) {
        ll_none_score.setVisibility(hasScore ? View.GONE : View.VISIBLE);
        mVpScore.setVisibility(hasScore ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the header views; the user icon and the exit button send their clicks to onClick in
     * this class.
     */
    private void initHeaderView() {
        userIcon = (SimpleDraweeView) findViewById(R.id.sdv_user_icon);
        userIcon.setOnClickListener(this);
        userStatus = (TextView) findViewById(R.id.tv_user_status);
        lessonTime = (TextView) findViewById(R.id.tv_lesson_time);
        tvLessonStatus = (TextView) findViewById(R.id.tv_lesson_status);
        tvNetQuality = (TextView) findViewById(R.id.tv_net_quality);
        ivNetQuality = (ImageView) findViewById(R.id.iv_net_quality);
        btnExit = (TextView) findViewById(R.id.btn_exit);

        btnExit.setOnClickListener(this);
    }

    /**
     * Both surfaces start below media overlays. Capturing the original layout params at the end
     * must stay after the lookups and before any mode or swap changes them.
     */
    private void initLiveView() {
        mRlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        mLocalViewRender = (AVChatSurfaceViewRenderer) findViewById(R.id.local_view_render);
        mLocalViewRender.setZOrderMediaOverlay(false);
        mRemoteViewRender = (AVChatSurfaceViewRenderer) findViewById(R.id.remote_view_render);
        mRemoteViewRender.setZOrderMediaOverlay(false);
        mVpScore = (ViewPager) findViewById(R.id.vp_score);
        mSwitchCamera = (ImageView) findViewById(R.id.iv_switch_camera);

        mLocalViewRender.setOnClickListener(this);
        mRemoteViewRender.setOnClickListener(this);
        mSwitchCamera.setOnClickListener(this);
        mVpScore.setOnClickListener(this);

        mOriginLocalParams = (RelativeLayout.LayoutParams) mLocalViewRender.getLayoutParams();
        mOriginRemoteParams = (RelativeLayout.LayoutParams) mRemoteViewRender.getLayoutParams();
        mOriginVpScoreParams = (RelativeLayout.LayoutParams) mVpScore.getLayoutParams();
    }

    /**
     * Finds the empty-score panel and lets the subclass fill it.
     */
    protected void initNoneScoreView() {
        ll_none_score = (LinearLayout) findViewById(R.id.ll_none_score);
        dispatchInitNoneScoreView(ll_none_score);
    }

    protected abstract void dispatchInitNoneScoreView(LinearLayout ll_none_score);

    protected void initBottomView() {
        v_bottom_control = findViewById(R.id.live_bottom_control);
        dispatchInitBottomView(v_bottom_control);
    }

    protected abstract void dispatchInitBottomView(View v_bottom_control);

    private void updateUserStatus(String status) {
        userStatus.setText(status);
    }

    /**
     * Updates the status label and the clock text. Before start (negative countdown) the label
     * reads countdown. After start, time up with reason 1 gives the waiting-for-dismissal state
     * and any other case the in-class state. Each notification fires only when the label text
     * actually changes, not on every tick.
     */
    private void updateLessonTime(boolean isTimeUp) {
        if (liveCountDown < 0) {
            tvLessonStatus.setText("倒计时");
        } else {
            if (isTimeUp && timeUpReason == 1) {
                if (!"等下课".equals(tvLessonStatus.getText().toString())) {
                    notificationHelper.notifyClassEnd();
                    tvLessonStatus.setText("等下课");
                }
            } else {
                if (!"上课中".equals(tvLessonStatus.getText().toString())) {
                    notificationHelper.notifyClassStart();
                    tvLessonStatus.setText("上课中");
                }
            }
        }
        // formatDuration receives the raw signed seconds value, which is negative before class
        // starts.
        lessonTime.setText(TimeFormatter.formatDuration(liveCountDown));


    }

    /**
     * Lets the base class handle the click first, then drops taps that come too quickly in
     * succession before dispatching by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // A tap on the score pager only undoes a swap; in the original layout it does nothing.
            case R.id.vp_score:
                if (isSwitchViewRender) {
                    switchViewRender();
                }
                break;
            case R.id.remote_view_render:
                switchViewRender();
                break;
            case R.id.iv_switch_camera:
                if (mVideoCapturer != null) {
                    mVideoCapturer.switchCamera();
                }
                break;
            case R.id.sdv_user_icon:
                // The dialog shows the other party's info and is built once; before lesson info
                // arrives, a tap does nothing.
                if (userStatusDialog == null && liveInfoResponse != null) {
                    userStatusDialog = new UserStatusDialog(this, isAnchor ? liveInfoResponse.getStudentInfo() : liveInfoResponse.getTeacherInfo(), lessonPlanId);
                    userStatusDialog.setCanceledOnTouchOutside(true);
                }
                if (userStatusDialog != null) {
                    userStatusDialog.show();
                }
                break;
            case R.id.btn_exit:
                exitLive();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the two main views in one of two ways. In face mode, where the local surface is
     * visible, it rebinds the streams so local video renders into the remote surface and remote
     * video into the local one, or back again. Otherwise it exchanges the layout params of the
     * score pager and the remote surface, raising the remote surface only when leaving the swapped
     * state. Either way the flag flips.
     */
    private void switchViewRender() {
        String remoteUserId = null;
        if (isAnchor) {
            remoteUserId = String.valueOf(liveInfoResponse.getStudentInfo().getUserId());
        } else {
            remoteUserId = String.valueOf(liveInfoResponse.getTeacherInfo().getUserId());
        }
        if (mLocalViewRender.getVisibility() == View.VISIBLE) {
            if (!isSwitchViewRender) {
                // Both surfaces are released, then each stream is detached with a null target
                // before being attached to its new surface.
                releaseRenderView();
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, null, false, 2);
                AVChatManager.getInstance().setupLocalVideoRender(mRemoteViewRender, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, mLocalViewRender, false, 2);
            } else {
                releaseRenderView();
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, null, false, 2);
                AVChatManager.getInstance().setupLocalVideoRender(mLocalViewRender, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, mRemoteViewRender, false, 2);
            }
            isSwitchViewRender = !isSwitchViewRender;
        } else {

            // The params objects themselves are exchanged: the remote surface takes the pager's
            // position and size, and the pager takes the remote surface's.
            RelativeLayout.LayoutParams vpScoreParams = (RelativeLayout.LayoutParams) mVpScore.getLayoutParams();
            RelativeLayout.LayoutParams remoteViewParams = (RelativeLayout.LayoutParams) mRemoteViewRender.getLayoutParams();

            mVpScore.setLayoutParams(remoteViewParams);
            mRemoteViewRender.setLayoutParams(vpScoreParams);

            mRemoteViewRender.setZOrderOnTop(isSwitchViewRender);
            mRemoteViewRender.setZOrderMediaOverlay(isSwitchViewRender);

            isSwitchViewRender = !isSwitchViewRender;
        }
    }

    protected abstract void exitLive();

    /**
     * Back press goes through the subclass exit path instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        exitLive();
    }

    /**
     * Stops the handler loops and unregisters the observers first, so no further loop messages or
     * SDK callbacks reach this screen. A pending chat room entry is aborted before the room is
     * left. Then the audio/video channel is left, logs are reported and a timetable refresh event
     * is posted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        removeHandlerMsg();
        registerLiveObservers(false);
        registerObservers(false);
        if (enterRequest != null) {
            enterRequest.abort();
        }
        exitChatRoom();
        leaveChannnel();
        LogReporter.reportLog(true);
        EventBusUtils.post(new TimetableRefreshEvent());
    }

    /**
     * Removes pending messages for all four loop codes. Since each loop reposts only from
     * handleMessage, this ends every loop. Does nothing while the handler is null.
     */
    private void removeHandlerMsg() {
        if (handler != null) {
            handler.removeMessages(TICK_TOCK);
            handler.removeMessages(HEART_BEAT);
            handler.removeMessages(PING);
            handler.removeMessages(MIC_REQ);
        }
    }

    /**
     * Logs the device brand and model, then requests all live permissions at once under
     * LIVE_PERMISSION_REQUEST_CODE.
     */
    protected void requestLivePermission() {
        Logger.d("TAG_PERMISSION", "LiveBaseActivity->requestLivePermission brand = " + Build.BRAND + ",model = " + Build.MODEL);
        PermissionHelper.with(this).requestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(LIVE_PERMISSIONS).request();
    }

    /**
     * 注册相关
     */
    private void registerObservers(boolean register) {
        // The same calls register with true and unregister with false, so onCreate and onDestroy
        // must pass matching flags. The custom attachment parser at the end takes no flag and is
        // registered on both calls.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(fileObserver, register);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    /**
     * Adds or removes this activity as the audio/video state observer that delivers the
     * AVChatStateObserver callbacks below.
     */
    private void registerLiveObservers(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    /**
     * 监听网云信聊天室用户进出
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            Logger.d(TAG, "LiveBaseActivity->onEvent 用户进出聊天室" + messages);

            // Reacts to chat room member enter and exit notices from other users; messages that
            // are not notifications are skipped.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (IMMessage msg : messages) {
                if (msg == null || msg.getMsgType() != MsgTypeEnum.notification) {
                    continue;
                }
                if (msg.getAttachment() == null) {
                    return;
                }
                msg.getSessionId();
                ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) msg.getAttachment();
                String userId = attachment.getOperator();
                String myUserId = String.valueOf(UserSession.getInstance().getUserId());
                // Notices about this user's own entry or exit are ignored, so only the other party
                // changes isOtherOnline.
                if (userId.equals(myUserId)) {
                    continue;
                }
                NotificationType type = attachment.getType();
                if (type == NotificationType.ChatRoomMemberIn) {//进入
                    Logger.d(TAG, "LiveBaseActivity->onEvent 用户进入聊天室" + userId);
                    onUserJoinChatRoom();
                } else if (type == NotificationType.ChatRoomMemberExit) {//退出
                    Logger.d(TAG, "LiveBaseActivity->onEvent 用户离开聊天室" + userId);
                    onUserLeaveChatRoom();
                }
            }
        }
    };

    /**
     * 监听网易云信收到的文件消息
     */
    Observer<List<IMMessage>> fileObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Handles point-to-point messages from other accounts; messages from this user or with
            // no sender are ignored. Text messages carry JSON notices for the bell view, and
            // custom messages carry a whiteboard sync attachment.
            Logger.d(TAG, "LiveBaseActivity->onEvent from fileObserver");

            if (imMessages != null) {
                for (IMMessage im : imMessages) {

                    String fromAccount = im.getFromAccount();
                    Logger.d(TAG, "LiveBaseActivity->onEvent 消息fromAccount = " + fromAccount);

                    if (!TextUtils.isEmpty(fromAccount) && !fromAccount.equals(String.valueOf(UserSession.getInstance().getUserId()))) {
                        if (im.getMsgType() == MsgTypeEnum.text) {
                            //这里收到文本消息的
                            String content = im.getContent();
                            Logger.d(TAG, "LiveBaseActivity->onEvent 收到文本类型消息" + content);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = JSON.parseObject(content);
                            } catch (Exception e) {
                                Logger.i(TAG, "解析文本消息出错: " + e.toString());
                            }
                            // A text that is not a JSON object is not a notice, so it is skipped.
                            if (jsonObject == null) {
                                continue;
                            }
                            String msg = jsonObject.getString("msg");

                            // A notice is shown only when its chatRoomId matches this lesson's
                            // room and the bell view exists; others are dropped.
                            String chatroomId = jsonObject.getString("chatRoomId");
                            //这里展示消息通知
                            if (!TextUtils.isEmpty(chatroomId) && chatroomId.equals(String.valueOf(liveInfoResponse.getChatRoomId())) && adminNotifyHelper != null) {
                                adminNotifyHelper.showMessage(msg);
                            }
                        } else if (im.getMsgType() == MsgTypeEnum.custom) {
                            Logger.d(TAG, "LiveBaseActivity->onEvent 收到文件类型消息");

                            // The attachment holds the song id, the source chat room id and the
                            // URL of the whiteboard protocol file.
                            CMDSyncAckAttachment fileAttachment = (CMDSyncAckAttachment) im.getAttachment();
                            if (fileAttachment != null) {
                                long song = fileAttachment.getSong();
                                Logger.d("TAG_LIVE_WB", "=================================================== 收到教师端发来的同步文件 url = " + fileAttachment.getUrl() + ",songId = " + song);

                                // A song id of 0 means no score, so the pager is hidden and the
                                // no-score panel shown. Otherwise the score loads without
                                // broadcasting a page change.
                                if (song != 0) {
                                    loadScore(song, false, null);
                                } else {
                                    uiModeChange(false);
                                }

                                // The file is downloaded in both cases, keyed by chat room and
                                // song id, so a song id of 0 still gets its whiteboard file.
                                FileAttachDownloadHelper.downloadWbFile(fileAttachment.getUrl(), fileAttachment.getChatroomId(), String.valueOf(song));
                            } else {
                                Logger.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 收到同步文件为空");
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * 监听自定义消息
     */
    Observer<CustomNotification> customNotification = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            // Parses each custom notification as JSON with chatroom_id, action and value fields.
            // Actions from another room are logged and dropped, except wb, which passes from any
            // room. A parse error, a missing action, or a null room id before lesson info exists
            // all throw and end in the catch, where they are logged.
            Logger.d(TAG, "LiveBaseActivity->onEvent from customNotification");

            if (customNotification != null) {
                String content = customNotification.getContent();
                try {
                    JSONObject json = JSON.parseObject(content);
                    String fromRoomId = json.getString("chatroom_id");
                    String action = json.getString("action");
                    String value = json.getString("value");
                    Logger.i(TAG, "Receive notification action: " + action + " value: " + value);
                    if (getChatRoomId().equals(fromRoomId) || action.equals("wb")) {
                        if (action.equals("ping")) {
                            onReceivePing();
                        } else if (action.equals("pong")) {
                            onReceivePong();
                        } else if (action.equals("onmic_req")) {
                            onReceiveMicRequest();
                        } else if (action.equals("onmic_resp")) {
                            onReceiveMicResponse(value);
                        } else if (action.equals("camera")) {
                            onReceiveLivePattern(value);
                        } else if (action.equals("wb")) {
                            onReceiveWhiteBoardData(json, customNotification.getFromAccount());
                        }
                    } else {
                        Logger.d(TAG, "LiveBaseActivity->onEvent 收到非该直播间消息:" + fromRoomId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.i(TAG, "解析自定义消息出错: " + e.toString());
                }
            }
        }
    };

    /**
     * 监听用户在线状态
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode code) {
            Logger.d(TAG, "LiveBaseActivity->onEvent userStatusObserver" + code);
            // Only states the SDK will not recover from on its own cause the chat room to be left;
            // other states are ignored here.
            if (code.wontAutoLogin()) {
                exitChatRoom();
            }
        }
    };


    /**
     * 被踢出观察者
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // After a kick-out the room is exited locally too; no re-login follows from here.
            Logger.d(TAG, "LiveBaseActivity->onEvent im被踢出,roomid=" + chatRoomKickOutEvent.getRoomId() + ",原因" + chatRoomKickOutEvent.getReason());
            exitChatRoom();
        }
    };

    /**
     * 监听IM在线状态的观察者
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {

        @Override
        public void onEvent(ChatRoomStatusChangeData status) {
            // Losing the login or the network triggers a re-login without re-entering the room.
            // The connecting and logging-in states do nothing, and the logged-in state changes
            // nothing because onOnlineStatusChanged(true) does no work.
            if (status.status == StatusCode.CONNECTING) {

            } else if (status.status == StatusCode.UNLOGIN) {
                onOnlineStatusChanged(false);
            } else if (status.status == StatusCode.LOGINING) {

            } else if (status.status == StatusCode.LOGINED) {
                onOnlineStatusChanged(true);
            } else if (status.status.wontAutoLogin()) {
                //loginfailed
            } else if (status.status == StatusCode.NET_BROKEN) {
                //notwork error
                onOnlineStatusChanged(false);
            }
            Logger.i(TAG, "Chat Room Online Status:" + status.status.name());
        }
    };

    /**
     * Dispatches whiteboard commands: 1 adds a stroke drawn by the sender, 2 deletes a stroke of
     * the sender by the number unwrapperDelete returns, 3 turns to a page of a song, and 4 asks
     * this side to send a full sync file. Other codes are ignored. The sender account must be
     * numeric, because it is parsed as a long to tag the stroke owner.
     */
    protected void onReceiveWhiteBoardData(JSONObject json, String account) {

        int cmd = WBDataWrapper.getCmd(json);
        String docId = WBDataWrapper.getDocId(json);
        Logger.d("TAG_LIVE_WB", "LiveBaseActivity->onReceiveWhiteBoardData cmd = " + cmd + ",docId=" + docId + ",jsonObject=" + json);
        switch (cmd) {
            case 1:
                StrokeRecord strokeRecord = WBDataWrapper.unWrapperDraw(json, Long.parseLong(account));

                addSketchStrokeRecord(docId, strokeRecord);
                break;

            case 2:
                int sq = WBDataWrapper.unwrapperDelete(json);
                deleteSketchStrokeRecord(Long.parseLong(account), docId, sq);
                break;


            case 3:
                long songId = WBDataWrapper.getSongId(json);
                int idx = WBDataWrapper.getIdx(json);
                handleCmdPage(songId, idx);
                break;

            case 4://发送同步报文
                sendSyncAck();
                break;

        }
    }

    /**
     * Writes the adapter's strokes for currSongId into a protocol file under this lesson plan id
     * and sends its path to the student. Used on command 4 and by the teacher right after joining.
     */
    private void sendSyncAck() {
        File whiteBoardProtocolFile = ScoreWhiteboardAdapter.createProtocolFile(String.valueOf(lessonPlanId), currSongId, scoreAdapter);
        LiveImManager.getInstance().sendWhiteBoardDataFile(getCurrentRoomId(), getStudentId(), currSongId, whiteBoardProtocolFile.getPath());
    }

    /**
     * Both stroke helpers do nothing until a score adapter exists, so strokes that arrive before
     * the first score loads are dropped.
     */
    public void deleteSketchStrokeRecord(long from, String docId, int time) {
        if (scoreAdapter != null) {
            scoreAdapter.deleteRecord2(from, docId, time);
        }
    }

    public void addSketchStrokeRecord(String docId, StrokeRecord record) {
        if (scoreAdapter != null) {
            scoreAdapter.addStrokeRecord(docId, record);
        }
    }

    /**
     * Starts whiteboard sync after joining the channel: the teacher pushes its sync file at once,
     * while the student asks the teacher for one.
     */
    Runnable wbSyncRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAnchor) {
                Logger.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 老师连麦成功，主动发送同步文件");
                sendSyncAck();
            } else {
                Logger.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 学生连麦成功，请求老师同步线段");
                LiveImManager.getInstance().sendAskSyncWhiteBoardData(getCurrentRoomId(), getTeacherId());
            }
        }
    };

    /**
     * 收到页码变化命令时，曲谱变了则先加载曲谱再翻页
     */
    private void handleCmdPage(long songId, int page) {
        // When the song changed, the old song's sketches are saved first, then the new score
        // loads, and the page turn runs only after that load succeeds. For example, with
        // currSongId 12 and a command for song 15 page 2, it saves 12, loads 15, then shows page
        // 2. For the same song the pager is made visible and turned directly.
        if (currSongId != songId) {//曲谱换了
            Logger.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 曲谱更换：" + currSongId + "->" + songId);
            saveLastScoreSketchData();

            Runnable changePageRunnable = new Runnable() {
                @Override
                public void run() {
                    mVpScore.setCurrentItem(page);
                }
            };

            loadScore(songId, false, changePageRunnable);
        } else {
            uiModeChange(true);
            Logger.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 翻页" + currSongId + ":" + page);
            mVpScore.setCurrentItem(page);
        }

    }

    /**
     * 保存上次切换曲谱前的画板数据
     */
    private void saveLastScoreSketchData() {
        Logger.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 保存更换前的曲谱：" + currSongId);
        // Nothing is saved without lesson info or an adapter, or while the pager is hidden.
        if (liveInfoResponse == null || scoreAdapter == null || mVpScore.getVisibility() != View.VISIBLE) {
            Logger.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 当前白板可能为空，不用保存");
            return;
        }

        scoreAdapter.saveSketchData(String.valueOf(liveInfoResponse.getLessonPlanId()), currSongId);
    }

    /**
     * 获取当前曲谱的媒资id
     */
    public String getCurrScoreDocId() {
        // Unlike the two getters below, this reads scoreAdapter without a null check, so callers
        // must wait until a score has loaded.
        return scoreAdapter.getDocId(mVpScore.getCurrentItem());
    }

    /**
     * 获取当前曲谱画板的底图
     */
    public String getCurrScorePath() {
        // Both return null until a score adapter exists; otherwise they read the pager's current
        // page.
        return scoreAdapter != null ? scoreAdapter.getBgPath(mVpScore.getCurrentItem()) : null;
    }

    /**
     * 获取当前选择曲谱的画板数据
     */
    public SketchData getCurrScoreSketchData() {
        return scoreAdapter != null ? scoreAdapter.getSketchData(mVpScore.getCurrentItem()) : null;
    }

    /**
     * Opens the score picker in select mode for this lesson and its student; without lesson info a
     * toast is shown instead.
     */
    protected void seletecScore() {
        if (liveInfoResponse != null) {
            Router.build("/live/music_score")
                    .withLong("lessonPlanId", lessonPlanId)
                    .withLong("studentId", liveInfoResponse.getStudentInfo().getUserId())
                    .withBoolean("selectMode", true)
                    .navigation(this);
        } else {
            ToastUtils.show("课程信息为空~");
        }
    }

    /**
     * A ping from the other side is answered right away with a pong.
     */
    protected void onReceivePing() {
        Logger.d(TAG, "LiveBaseActivity->onReceivePing ");
        sendPong();
    }

    /**
     * A pong ends this side's ping loop.
     */
    protected void onReceivePong() {
        Logger.d(TAG, "LiveBaseActivity->onReceivePong ");
        handler.removeMessages(PING);
    }

    /**
     * The base version only logs; subclasses can override it to act on mic-link requests.
     */
    protected void onReceiveMicRequest() {
        Logger.d(TAG, "LiveBaseActivity->onReceiveMicRequest ");
    }

    /**
     * Any mic response, whatever its value, ends the mic-link request loop and joins the channel.
     */
    protected void onReceiveMicResponse(String value) {
        Logger.d(TAG, "LiveBaseActivity->onReceiveMicResponse ");
        handler.removeMessages(MIC_REQ);
        joinChannel();
    }

    /**
     * EventBus subscriber for score choices; a manual choice also broadcasts page 0 to the other
     * party through loadScore.
     */
    public void onEvent(ScoreSetting setting) {
        loadScore(setting.getScoreId(), setting.getManual(), null);
    }

    /**
     * When the admin notice history is non-empty, the bell view is prompted with a null message;
     * empty or missing history does nothing.
     */
    public void onEvent(HistoryEvent eventAdminNotifyHistory) {
        if (eventAdminNotifyHistory != null && eventAdminNotifyHistory.getList() != null && eventAdminNotifyHistory.getList().size() > 0) {//有管理员通知
            if (adminNotifyHelper != null) {
                adminNotifyHelper.showMessage(null);
            }
        }
    }

    /**
     * Applies a camera mode locally; values other than 0, 1 and 2 are stored but change no layout.
     * Only a manual change is sent to the other side and, by the teacher, written to the chat
     * room. Modes received from the other side or from room sync are therefore not echoed back.
     */
    public void onEvent(ModeSetting cameraModeEvent) {
        Logger.d(TAG, "LiveBaseActivity->onEvent cameraModeEvent = " + cameraModeEvent.getMode());

        cameraMode = cameraModeEvent.getMode();
        switch (cameraMode) {
            case 0:
                onVoiceModeSelected();
                break;

            case 1:
                onStudentModeSelected();
                break;

            case 2:
                onFaceModeSelected();
                break;
        }

        if (cameraModeEvent.getManual()) { //手动切换时
            // The target user is the student whichever side sends it.
            LiveImManager.getInstance().sendChangeLivePattern(String.valueOf(liveInfoResponse.getChatRoomId()),
                    String.valueOf(liveInfoResponse.getStudentInfo().getUserId()),
                    String.valueOf(cameraMode));

            if (isAnchor) {
                LiveImManager.getInstance().syncChatRoomInfo(getChatRoomId(), (int) currSongId, cameraMode);
            }
        }
    }

    /**
     * A remote mode arrives as text and is reposted as a non-manual event, so it is applied
     * without being sent back. A non-numeric value makes Integer.valueOf throw, which the
     * notification observer catches.
     */
    protected void onReceiveLivePattern(String value) {
        EventBusUtils.post(new ModeSetting(Integer.valueOf(value), false));
    }

    /**
     * Only going offline reacts, by logging in again without re-entering the room.
     */
    private void onOnlineStatusChanged(boolean isOnline) {
        Logger.d(TAG, "LiveBaseActivity->onOnlineStatusChanged " + isOnline);
        if (!isOnline) {
            //断网重连
            doLogin(false);
        }
    }

    /**
     * Leaves the chat room only once lesson info exists; before the fetch it does nothing.
     */
    protected void exitChatRoom() {
        Logger.d(TAG, "LiveBaseActivity->exitChatRoom ");
        if (liveInfoResponse != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(String.valueOf(liveInfoResponse.getChatRoomId()));
        }
    }

    /**
     * With no OAuth user, or once the screen is destroyed, nothing happens. With enterRoom false,
     * a successful login does not re-enter the chat room.
     */
    private void doLogin(final boolean enterRoom) {
        Logger.d(TAG, "LiveBaseActivity->doLogin 手动登录 enterRoom = " + enterRoom);
        OAuthUserResponse authUserResponse = UserSession.getInstance().getOAuthUser();
        if (authUserResponse != null && !isDestroyed()) {
            NimLoginHelper.getInstance().login2(String.valueOf(authUserResponse.getUserId()), authUserResponse.getImPassword(), new NimLoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    Logger.i(TAG, "手动登录成功");
                    // The screen may have closed while logging in, so this is checked again before
                    // entering the room.
                    if (enterRoom && !isDestroyed()) {
                        enterRoom();
                    }
                }

                @Override
                public void onFailed(int code) {
                    Logger.i(TAG, "手动登录失败: " + code);
                    // Codes 302 and 404 end the attempts with a credentials message. Any other
                    // failure, and any exception, calls doLogin again at once with the same
                    // enterRoom flag, and that new attempt repeats this handling.
                    if (code == 302 || code == 404) {
                        Toast.makeText(LiveBaseActivity.this, "账号或密码错误", Toast.LENGTH_SHORT).show();
                    } else {
                        //重新再来
                        doLogin(enterRoom);
                        Toast.makeText(LiveBaseActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onException() {
                    Logger.i(TAG, "手动登录异常");
                    //重新再来
                    doLogin(enterRoom);
                }
            });
        }
    }

    private void enterRoom() {
        // Enters the lesson chat room and keeps the future so onDestroy can abort it. Every
        // outcome reaches onLoginDone: success with true, failure or exception with false.
        final String roomId = String.valueOf(liveInfoResponse.getChatRoomId());

        Logger.d(TAG, "LiveBaseActivity->enterRoom 进入聊天室:" + roomId);
        EnterChatRoomData enterChatRoomData = new EnterChatRoomData(roomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(enterChatRoomData);
        enterRequest.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Logger.d(TAG, "LiveBaseActivity->onSuccess 进入聊天室成功");
                onLoginDone(true);
            }

            @Override
            public void onFailed(int code) {
                Logger.d(TAG, "LiveBaseActivity->onFailed 进入聊天室失败" + code);
                onLoginDone(false);
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.d(TAG, "LiveBaseActivity->onException 进入聊天室异常" + throwable.getMessage());
                onLoginDone(false);
            }
        });
    }

    /**
     * 进入聊天室结束，开启发心跳等操作
     */
    protected void onLoginDone(boolean success) {
        Logger.d(TAG, "LiveBaseActivity->onLoginDone success = " + success);
        // Cleared first so a finished entry is no longer aborted in onDestroy.
        enterRequest = null;
        if (success) {
            // A successful entry starts the heartbeat loop. The teacher then creates or reuses the
            // channel, while the student starts pinging the teacher.
            handler.sendEmptyMessage(HEART_BEAT);
            if (isAnchor) {
                createRoom();
            } else {
                handler.sendEmptyMessage(PING);
            }
        } else {
            // A failed entry starts the whole login and entry over, with enterRoom true.
            doLogin(true);
            // 登录失败
            Toast.makeText(this, "登录IM聊天室失败", Toast.LENGTH_LONG).show();
        }
    }

    private void createRoom() {
        Logger.d(TAG, "LiveBaseActivity->createRoom ");
        // Needs lesson info. An existing channel is treated like a new one and leads to joining,
        // while failure or an exception only clears isStartLive.
        if (liveInfoResponse == null) {
            return;
        }
        LiveManager.CreateRoomCallback createCallback = new LiveManager.CreateRoomCallback() {
            @Override
            public void onCreateSuccess() {
                Logger.d(TAG, "LiveBaseActivity->onCreateRoomSuccess ");
                joinChannel();
            }

            @Override
            public void onRoomExists() {
                Logger.d(TAG, "LiveBaseActivity->onRoomAlreadyExist ");
                joinChannel();
            }

            @Override
            public void onCreateFailed(int code) {
                Logger.d(TAG, "LiveBaseActivity->onCreateRoomFailed " + code);
                isStartLive = false;
            }

            @Override
            public void onCreateException() {
                Logger.d(TAG, "LiveBaseActivity->onCreateRoomException ");
                isStartLive = false;
            }
        };
        LiveManager.getInstance().createChannel(liveInfoResponse.getLiveChannelId(), createCallback);
    }

    protected void startPreview() {
        // Enables RTC and applies the session parameters before any join: live mode with server
        // recording, a fixed crop ratio, frame filtering off and software media codec encoding.
        // The capturer is created and handed to the SDK only on the first call. Local video starts
        // muted, and the camera mode handlers unmute it where needed.
        Logger.d(TAG, "LiveBaseActivity->startPreview ");
        AVChatManager.getInstance().enableRtc();

        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        }

        AVChatParameters params = new AVChatParameters();
        params.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
        params.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        params.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_software");
        params.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 5);
        params.setInteger(AVChatParameters.KEY_VIDEO_FRAME_RATE, 25);
        AVChatLiveCompositingLayout avChatLiveCompositingLayout = new AVChatLiveCompositingLayout(0);
        params.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, avChatLiveCompositingLayout);
        params.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
        params.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true);
        params.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 0);
        params.setBoolean(AVChatParameters.KEY_SERVER_LIVE_RECORD, true);
        params.setBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER, false);
        AVChatManager.getInstance().setParameters(params);

        muteLocalVideo(true);
    }

    protected void joinChannel() {
        // Prepares the preview and sets the push URL for the teacher when one exists, then joins
        // the live channel. On success it marks the live as started, turns on the speaker, sends
        // another heartbeat, reads the room's saved song and mode, and notifies the subclass.
        Logger.d(TAG, "LiveBaseActivity->joinChannel ");
        startPreview();

        if (isAnchor && liveInfoResponse.getPushUrl() != null) {
            Logger.d(TAG, "LiveBaseActivity->joinChannel 讲师直播url = " + liveInfoResponse.getPushUrl());
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_LIVE_URL, liveInfoResponse.getPushUrl());
        }
        LiveManager.JoinCallback joinCallback = new LiveManager.JoinCallback() {
            @Override
            public void onJoinSuccess() {
                isStartLive = true;
                AVChatManager.getInstance().setSpeaker(true);
                handler.sendEmptyMessage(HEART_BEAT);
                // Room info saved by the teacher gives the song and camera mode to restore; a null
                // result restores neither.
                LiveImManager.getInstance().getChatRoomInfo(getChatRoomId(), isAnchor, new ActionFinishListener<LiveSongConfig>() {
                    @Override
                    public void onFinish(LiveSongConfig result) {
                        Logger.d(TAG, "LiveBaseActivity->onFinish 处理同步信息");
                        Long songId = null;
                        Integer livePattern = null;
                        if (result != null) {
                            songId = result.getSongId();
                            livePattern = result.getLivePattern();
                        }

                        // Without a saved song, the first lesson song is used: for example, ids
                        // [31, 40] pick 31. With no songs at all, sync starts without a score.
                        if (songId == null && ListUtils.isNotEmpty(musicSongIds)) {
                            songId = musicSongIds.get(0);
                        }

                        if (songId != null) {
                            loadScore(songId, false, wbSyncRunnable);
                        } else {
                            RunnableUtils.run(wbSyncRunnable);
                        }

                        // The mode is posted as non-manual, so applying it does not send it back
                        // out.
                        if (livePattern != null) {
                            EventBusUtils.post(new ModeSetting(livePattern, false));
                        }
                    }
                });
                onJoinLiveRoomSuccess();
                LiveRingView.MessageHelper.queryHistory(getChatRoomId());//开启订阅
            }

            @Override
            public void onJoinFailed() {
                // A failed join clears isStartLive. A student whose teacher is online loops
                // mic-link requests until a mic response arrives; otherwise it loops pings until a
                // pong. The teacher only logs.
                isStartLive = false;
                if (!isAnchor) {
                    Logger.d(TAG, "LiveBaseActivity->onJoinChannelFailed 学生连麦失败");
                    if (isOtherOnline) {
                        Logger.d(TAG, "LiveBaseActivity->onJoinChannelFailed 学生请求连麦");
                        handler.sendEmptyMessage(MIC_REQ);
                    } else {
                        Logger.d(TAG, "LiveBaseActivity->onJoinChannelFailed 学生发送PING");
                        handler.sendEmptyMessage(PING);
                    }
                } else {
                    Logger.d(TAG, "LiveBaseActivity->onJoinChannelFailed 老师连麦失败");
                }
            }
        };
        LiveManager.getInstance().joinChannel(liveInfoResponse.getLiveChannelId(), joinCallback);
    }

    /**
     * Package-private hook that runs right after a successful channel join, once the room info
     * request has been sent.
     */
    abstract void onJoinLiveRoomSuccess();

    protected void leaveChannnel() {
        Logger.d(TAG, "LiveBaseActivity->leaveChannnel ");
        // Leaves only once lesson info exists, since the channel id comes from it.
        if (liveInfoResponse != null) {
            LiveManager.getInstance().leaveChannel(true, true, liveInfoResponse.getLiveChannelId());
        }
    }

    /**
     * ******************************** 直播事件/音视频回调  ********************************
     */
    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
        Logger.d(TAG, "LiveBaseActivity->onConnectionTypeChanged " + netType);
    }

    @Override
    public void onAVRecordingCompletion(String account, String filename) {
    }

    @Override
    public void onAudioRecordingCompletion(String filename) {
    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {
    }

    @Override
    public void onAudioMixingEvent(int event) {
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
        Logger.i(TAG, "onJoinedChannel: " + code + ",audioFile = " + audioFile + ",videoFile = " + videoFile + ",加入房间耗时" + elapsed + "ms");
        // Any code other than 200 is shown to the user as a failed join.
        if (code != 200) {
            Toast.makeText(this, "加入直播间失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The other user entering the channel counts as class started: courseStatus becomes 1, and a
     * negative clock is clamped to 0, so -45 becomes 0 and counts up from there. Remote video is
     * rebound to whichever surface currently shows the remote side after a swap.
     */
    @Override
    public void onUserJoined(String account) {
        Logger.i(TAG, "onUserJoined account: " + account);
        isOtherOnline = true;
        courseStatus = 1;//对方加入则开课
        if (liveCountDown < 0) {
            liveCountDown = 0;
        }
        AVChatSurfaceViewRenderer remoteViewRender = (isSwitchViewRender ? mLocalViewRender : mRemoteViewRender);
        remoteViewRender.release();
        // The teacher binds the student's stream when the joined account is the student; every
        // other case binds the teacher's stream.
        if (isAnchor && account.equals(String.valueOf(liveInfoResponse.getStudentInfo().getUserId()))) {
            AVChatManager.getInstance().setupRemoteVideoRender(String.valueOf(liveInfoResponse.getStudentInfo().getUserId()), null, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(String.valueOf(liveInfoResponse.getStudentInfo().getUserId()), remoteViewRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(String.valueOf(liveInfoResponse.getTeacherInfo().getUserId()), null, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(String.valueOf(liveInfoResponse.getTeacherInfo().getUserId()), remoteViewRender, false, 2);
        }
    }

    /**
     * Subclasses can override these member hooks; the base versions only update isOtherOnline.
     */
    protected void onUserJoinChatRoom() {
        Logger.d(TAG, "LiveBaseActivity->onUserJoinChatRoom ");
        isOtherOnline = true;
    }

    protected void onUserLeaveChatRoom() {
        Logger.d(TAG, "LiveBaseActivity->onUserLeaveChatRoom ");
        isOtherOnline = false;
    }

    @Override
    public void onUserLeave(String account, int event) {
        // Leaving the channel marks the other side offline; the status text follows on the next
        // tick.
        Logger.i(TAG, "onUserLeave account: " + account);
        isOtherOnline = false;
    }

    @Override
    public void onLeaveChannel() {
        Logger.i(TAG, "onLeaveChannel");
    }

    @Override
    public void onProtocolIncompatible(int status) {
    }


    @Override
    public void onDisconnectServer(int code) {
        // A server disconnect shows the offline dialog, which is created once and reused.
        Logger.d(TAG, "LiveBaseActivity->onDisconnectServer " + code);
        if (offlineDialog == null) {
            offlineDialog = new OfflineDialog(this);
        }
        offlineDialog.show();
    }

    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
        // Each report updates the header when it concerns this user, and may warn about either
        // side.
        Logger.i(TAG, "onNetworkQuality, quality: " + quality + ",account = " + account + ",rtt = " + stats.rtt + ",audioLostRate = " + stats.audioLostRate + ",videoLostRate = " + stats.videoLostRate);
        updateQualityState(account, quality);
        showNetworkWarning(account, quality);
    }

    /**
     * Last quality for each side, so a warning fires only when quality crosses into 3 or worse.
     * For example, 2 then 3 warns, 3 then 4 does not, and 4, 1, 3 warns again.
     */
    int lastSelfNetworkQuality = 0;
    int lastOtherNetworkQuality = 0;

    private void showNetworkWarning(String account, int quality) {
        if (account.equals(String.valueOf(UserSession.getInstance().getUserId()))) {
            if (quality >= 3 && lastSelfNetworkQuality < 3) {
                Logger.d(TAG, "LiveBaseActivity->updateQualityState 提示自己网络不好");
                ToastUtils.show("你的网络有点差哦");
            }
            lastSelfNetworkQuality = quality;
        } else {
            // Only the teacher sees the warning about the other side, but the last quality is
            // tracked in both roles.
            if (quality >= 3 && lastOtherNetworkQuality < 3) {
                Logger.d(TAG, "LiveBaseActivity->updateQualityState 提示对方网络不好");
                if (isAnchor) {
                    ToastUtils.show((isAnchor ? "学生" : "老师") + "的网络有点差哦");
                }
            }
            lastOtherNetworkQuality = quality;
        }
    }

    /**
     * Only this user's own quality changes the header: 0 and 1 use the good icon, 2 the normal
     * icon, and 3 and 4 the bad icon, each with its own label. Other values leave the header
     * unchanged.
     */
    private void updateQualityState(String account, int quality) {
        if (account.equals(String.valueOf(UserSession.getInstance().getUserId()))) {
            switch (quality) {
                case 0:
                    ivNetQuality.setImageResource(R.drawable.icon_net_good);
                    tvNetQuality.setText("极好");
                    break;
                case 1:
                    ivNetQuality.setImageResource(R.drawable.icon_net_good);
                    tvNetQuality.setText("好");
                    break;
                case 2:
                    ivNetQuality.setImageResource(R.drawable.icon_net_normal);
                    tvNetQuality.setText("一般");
                    break;
                case 3:
                    ivNetQuality.setImageResource(R.drawable.icon_net_bad);
                    tvNetQuality.setText("差");
                    break;
                case 4:
                    ivNetQuality.setImageResource(R.drawable.icon_net_bad);
                    tvNetQuality.setText("极差");
                    break;
            }
        }
    }

    @Override
    public void onCallEstablished() {
        Logger.i(TAG, "onCallEstablished 开始推流");
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
        Logger.d(TAG, "LiveBaseActivity->onDeviceEvent 设备硬件状态 code = " + code + ",desc = " + desc);
        // Device errors are turned into a dialog chosen by the SDK code.
        PermissionDialogs.showDeviceError(this, code);
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
        Logger.i(TAG, "onFirstVideoFrameAvailable");
    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {
        Logger.i(TAG, "onFirstVideoFrameRendered");
    }

    /**
     * Both frame filters return false without touching the frame.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int device) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats stats) {

    }

    @Override
    public void onLiveEvent(int event) {
        Logger.i(TAG, "直播状态变化 onLiveEvent: " + event);
    }

    /**
     * Releases both surfaces so the render setup that follows can attach them afresh.
     */
    private void releaseRenderView() {
        mLocalViewRender.release();
        mRemoteViewRender.release();
    }

    /**
     * The order is mirrored: video is enabled before the preview starts, and the preview stops
     * before video is disabled.
     */
    protected void enableVideo() {
        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().startVideoPreview();
    }

    protected void disableVideo() {
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
    }


    /**
     * Voice mode turns video off, restores the original layout, shows the score or the empty
     * panel, mutes local video, and hides and releases both surfaces.
     */
    protected void onVoiceModeSelected() {
        Logger.d(TAG, "LiveBaseActivity->onVoiceModeSelected ");
        disableVideo();

        recoverLiveView();

        resolveScoreView();

        muteLocalVideo(true);

        mLocalViewRender.setVisibility(View.GONE);
        mRemoteViewRender.setVisibility(View.GONE);
        mSwitchCamera.setVisibility(View.GONE);
        releaseRenderView();
    }

    /**
     * Student-video mode: the student sends video without a local preview, and the teacher watches
     * it in the remote surface beside the score while the teacher's own camera stays muted.
     */
    protected void onStudentModeSelected() {
        Logger.d(TAG, "LiveBaseActivity->onStudentModeSelected ");
        enableVideo();
        recoverLiveView();

        resolveScoreView();

        mLocalViewRender.setVisibility(View.GONE);
        mSwitchCamera.setVisibility(View.GONE);

        if (isAnchor) {
            muteLocalVideo(true);
            mRemoteViewRender.setVisibility(View.VISIBLE);
        } else {
            muteLocalVideo(false);
            mRemoteViewRender.setVisibility(View.GONE);
        }

        releaseRenderView();

        // Only the teacher binds a renderer, after detaching local and student video; the student
        // binds none.
        if (isAnchor) {
            String studentId = String.valueOf(liveInfoResponse.getStudentInfo().getUserId());
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(studentId, null, false, 2);

            AVChatManager.getInstance().setupRemoteVideoRender(studentId, mRemoteViewRender, false, 2);
        }
    }

    /**
     * Face mode hides the score and shows both surfaces, the remote one above the local one, along
     * with the switch-camera button. Both sides send video.
     */
    protected void onFaceModeSelected() {
        Logger.d(TAG, "LiveBaseActivity->onFaceModeSelected ");
        enableVideo();
        recoverLiveView();
        muteLocalVideo(false);

        ll_none_score.setVisibility(View.GONE);
        mVpScore.setVisibility(View.GONE);
        mLocalViewRender.setVisibility(View.VISIBLE);
        mRemoteViewRender.setVisibility(View.VISIBLE);
        mRemoteViewRender.setZOrderOnTop(true);
        mRemoteViewRender.setZOrderMediaOverlay(true);
        mSwitchCamera.setVisibility(View.VISIBLE);

        releaseRenderView();

        String remoteUserId;
        if (isAnchor) {
            remoteUserId = String.valueOf(liveInfoResponse.getStudentInfo().getUserId());
        } else {
            remoteUserId = String.valueOf(liveInfoResponse.getTeacherInfo().getUserId());
        }

        // Each stream is detached with a null target before being bound to its surface.
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
        AVChatManager.getInstance().setupLocalVideoRender(mLocalViewRender, false, 2);
        AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, null, false, 2);
        AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, mRemoteViewRender, false, 2);
    }

    /**
     * Decided by the pager's adapter: with at least one page the score shows; otherwise, including
     * before any adapter is set, the empty panel does.
     */
    protected void resolveScoreView() {
        if (mVpScore.getAdapter() != null && mVpScore.getAdapter().getCount() > 0) {
            ll_none_score.setVisibility(View.GONE);
            mVpScore.setVisibility(View.VISIBLE);
        } else {
            ll_none_score.setVisibility(View.VISIBLE);
            mVpScore.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes any swap: it restores the params captured in initLiveView, puts the remote surface
     * above the local one and clears the swap flag.
     */
    protected void recoverLiveView() {
        mLocalViewRender.setLayoutParams(mOriginLocalParams);
        mRemoteViewRender.setLayoutParams(mOriginRemoteParams);

        mVpScore.setLayoutParams(mOriginVpScoreParams);

        mRemoteViewRender.setZOrderOnTop(true);
        mRemoteViewRender.setZOrderMediaOverlay(true);

        mLocalViewRender.setZOrderOnTop(false);
        mLocalViewRender.setZOrderMediaOverlay(false);

        isSwitchViewRender = false;
    }

    protected void muteLocalVideo(boolean isMute) {
        Logger.d(TAG, "LiveBaseActivity->muteLocalVideo " + isMute);
        AVChatManager.getInstance().muteLocalVideo(isMute);
    }

    protected void muteLocalAudio(boolean isMute) {
        Logger.d(TAG, "LiveBaseActivity->muteLocalAudio isMute = " + isMute);
        AVChatManager.getInstance().muteLocalAudio(isMute);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Each loop code does its work and reposts itself: the clock every second, and heartbeats,
        // pings and mic-link requests every 5 seconds. Returning true marks every message as
        // handled, known or not.
        switch (msg.what) {
            case TICK_TOCK:
                tickTock();
                handler.sendEmptyMessageDelayed(TICK_TOCK, 1000);
                break;

            case HEART_BEAT:
                startHeartBeat();
                handler.sendEmptyMessageDelayed(HEART_BEAT, 5000);
                break;

            case PING:
                sendPing();
                handler.sendEmptyMessageDelayed(PING, 5000);
                break;

            case MIC_REQ:
                sendMicReq();
                handler.sendEmptyMessageDelayed(MIC_REQ, 5000);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * One-shot flag: the teacher's auto-ping condition in tickTock is tested on the first tick
     * only.
     */
    private boolean anchorSendPing = false;

    private void tickTock() {
        Logger.d(TAG, "LiveBaseActivity->tickTock ");
        // Counts the lesson clock up by one second, from negative before start (for example -3,
        // -2, -1, 0) and then as elapsed time.
        liveCountDown++;
        updateLessonTime(isTimeUp);

        if (userStatusDialog != null) {
            userStatusDialog.onRoomStateChanged(liveCountDown, isTimeUp, isStartLive, isOtherOnline);
        }

        Logger.d(TAG, "LiveBaseActivity->tickTock 对方在线：" + isOtherOnline + ", liveCountDown = " + liveCountDown);
        if (isOtherOnline) {

            // The first tick that sees the other side online turns the placeholder mode 3 into
            // voice mode 0 without applying a layout.
            if (cameraMode == 3)
                cameraMode = 0;

            updateUserStatus("在线");
        } else {
            updateUserStatus("离线");
        }

        // On that first tick, a teacher who is already live starts pinging the student if the
        // student is offline and the clock is above -300 seconds, meaning less than five minutes
        // before start or later. For example, -200 qualifies; -400 does not, and the check is not
        // repeated.
        if (!anchorSendPing) {
            anchorSendPing = true;
            /**
             * 当前是老师，且在直播中、直播时间未倒计时5分钟以上、学生未在线
             * 即使用IM发送ping找学生连麦
             */
            if (isAnchor && isStartLive && liveCountDown > -300 && !isOtherOnline) {
                handler.sendEmptyMessage(PING);
            }
        }

        // Refreshed every tick so the student's exit button follows the clock and the time-up
        // flag.
        refreshExitBtn();
    }

    /**
     * Only the student's button is gated. It is blue and clickable once the clock is past 0 and
     * the heartbeat reports time up; otherwise it is gray with no click listener. The teacher's
     * button keeps the listener set in initHeaderView.
     */
    private void refreshExitBtn() {
        if (!isAnchor) {
            if (liveCountDown > 0 && isTimeUp) {
                btnExit.setTextColor(getResources().getColor(R.color.color_10));
                btnExit.setBackground(getResources().getDrawable(R.drawable.rectangle_blue_r5));
                btnExit.setOnClickListener(this);
            } else {
                btnExit.setTextColor(getResources().getColor(R.color.color_3));
                btnExit.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_r5));
                btnExit.setOnClickListener(null);
            }
        }
    }

    /**
     * Sends one heartbeat telling the server whether the lesson is living. The reply refreshes the
     * teacher-present and time-up flags and the time-up reason, where a missing reason keeps the
     * previous one. A close flag of 1 marks the course closed; when a close reason is also given,
     * all loops stop and the matching message is shown.
     */
    private void startHeartBeat() {
        if (heartBeatRequest == null) {
            heartBeatRequest = new HeartBeatRequest();
            heartBeatRequest.setLiveId(liveInfoResponse.getId());
        }
        heartBeatRequest.setLiving(courseStatus == 1);
        LiveManager.getInstance().sendHeartBeat(heartBeatRequest, new BizCallback<HeartBeatResponse>() {
            @Override
            public void onBizSuccess(HeartBeatResponse heartBeatResponse) {
                if (heartBeatResponse.getIsTeacherIn() != null && heartBeatResponse.getIsTeacherIn() == 1) {
                    isTeacherIn = true;
                } else {
                    isTeacherIn = false;
                }
                refreshExitBtn();

                if (heartBeatResponse.getIsTimeUp() != null && heartBeatResponse.getIsTimeUp() == 1) {
                    isTimeUp = true;
                } else {
                    isTimeUp = false;
                }

                if (heartBeatResponse.getTimeUpReason() != null) {
                    timeUpReason = heartBeatResponse.getTimeUpReason();
                }

                if (heartBeatResponse.getIsClose() != null && heartBeatResponse.getIsClose() == 1) {
                    courseStatus = -1;
                    if (heartBeatResponse.getLiveCloseReason() != null) {
                        // All loops stop before the dialog, so no further clock ticks, heartbeats
                        // or pings run once the lesson is closed.
                        removeHandlerMsg();
                        String confirmDesc = "";
                        // Reason 1 shows its own dialog, whose confirm posts an EmptySetting event
                        // for the teacher and runs exitLive for the student. Reasons 2, 3, 4 and 7
                        // pick a message by role that finishes the activity on confirm. Reason 7
                        // for a student, and any other reason, leave the text empty, so no dialog
                        // appears.
                        switch (heartBeatResponse.getLiveCloseReason()) {
                            case 1://下课时间到
                                confirmDesc = null;
                                showCustomDialog("已经到达下课时间，课程已结束", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isAnchor) {
                                            EventBusUtils.post(new EmptySetting());
                                        } else {
                                            exitLive();
                                        }
                                    }
                                });
                                break;
                            case 2:
                                if (isAnchor) {
                                    confirmDesc = "对不起，由于您的旷课行为，课程已关闭";
                                } else {
                                    confirmDesc = "对不起，由于老师不能到场，课程已关闭";
                                }
                                break;
                            case 3:
                                if (isAnchor) {
                                    confirmDesc = "由于长时间网络连接失败，现已旷课，课堂已关闭";
                                } else {
                                    confirmDesc = "对不起，由于老师网络断线，课程已关闭";
                                }
                                break;
                            case 4:
                                if (isAnchor) {
                                    confirmDesc = "学生已旷课，课程已关闭";
                                } else {
                                    confirmDesc = "网络连接问题或长时间未进入教室，现已旷课，课堂已关闭";
                                }
                                break;
                            case 7:
                                if (isAnchor) {
                                    confirmDesc = "由于您旷课，学生已经提前取消了课程";
                                } else {
                                    confirmDesc = "";
                                }
                                break;
                        }
                        if (!StringUtils.isEmpty(confirmDesc)) {
                            showCustomDialog(confirmDesc, "确定");
                        }
                    }
                }
            }
        });
    }

    /**
     * Ping and pong go to the other party in this lesson's chat room: the student when this side
     * teaches, the teacher otherwise.
     */
    private void sendPing() {
        LiveImManager.getInstance().sendPing(String.valueOf(liveInfoResponse.getChatRoomId()), String.valueOf(isAnchor ? liveInfoResponse.getStudentInfo().getUserId() : liveInfoResponse.getTeacherInfo().getUserId()));
    }

    private void sendPong() {
        Logger.d(TAG, "LiveBaseActivity->sendPong ");
        LiveImManager.getInstance().sendPong(String.valueOf(liveInfoResponse.getChatRoomId()), String.valueOf(isAnchor ? liveInfoResponse.getStudentInfo().getUserId() : liveInfoResponse.getTeacherInfo().getUserId()));
    }

    /**
     * The mic-link request is addressed to the teacher in this lesson's chat room.
     */
    protected void sendMicReq() {
        LiveImManager.getInstance().sendMicLinkReq(String.valueOf(liveInfoResponse.getChatRoomId()), String.valueOf(liveInfoResponse.getTeacherInfo().getUserId()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Locally drawn strokes are added to the adapter the same way as remote strokes.
     */
    public void onEvent(DrawEvent eventDraw) {
        addSketchStrokeRecord(eventDraw.docId, eventDraw.strokeRecord);
    }

    /**
     * Once a sync file has been split into the cache, the current song's sketches are reloaded
     * from it.
     */
    public void onEvent(LoadCompleteEvent eventLoadCache) {
        Logger.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 协议文件拆分成功，加载缓存");
        if (scoreAdapter != null) {
            scoreAdapter.loadCache(liveInfoResponse.getLessonPlanId(), currSongId);
        }
    }

    /**
     * Clears every sketch in the adapter; nothing happens before a score loads.
     */
    public void onEvent(ClearEvent eventClearView) {
        Logger.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 清空白板view");
        if (scoreAdapter != null) {
            scoreAdapter.eraseAll();
        }
    }

    /**
     * Splits a downloaded sync file into the cache under this lesson plan id.
     */
    public void onEvent(SyncFileEvent eventLoadWhiteBoardFile) {
        WbUtil.splitProtocolFileToCache(eventLoadWhiteBoardFile.path, lessonPlanId + "");
    }

    /**
     * All four getters return null until lesson info arrives; getCurrentRoomId and getChatRoomId
     * return the same value.
     */
    public String getCurrentRoomId() {
        return liveInfoResponse != null ? String.valueOf(liveInfoResponse.getChatRoomId()) : null;
    }

    public String getStudentId() {
        return liveInfoResponse != null ? String.valueOf(liveInfoResponse.getStudentInfo().getUserId()) : null;
    }

    public String getTeacherId() {
        return liveInfoResponse != null ? String.valueOf(liveInfoResponse.getTeacherInfo().getUserId()) : null;
    }

    public String getChatRoomId() {
        return liveInfoResponse != null ? String.valueOf(liveInfoResponse.getChatRoomId()) : null;
    }

}
