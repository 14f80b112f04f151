/*
 * Runs the teacher side of a live lesson room on top of LiveBaseActivity2. It wires two bottom
 * toolbars and routes their clicks to mute, screenshot, audio recording, camera, line-switch and
 * feedback actions, plus an annotation mode on the current score page. initializeWbMode and
 * exitWbMode swap the toolbars and bind or release mCurSketchView. Strokes drawn there go to the
 * student through ManagerIm and are also posted on EventBus to this side. After IM login it asks
 * which SDKs the student supports, then creates the room and joins, logs in again or retries
 * depending on the result code. EventBus events finish the lesson or delete strokes.
 */
package com.beltetor.partner.live.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.garrotra.whiteboardlib.ScaleSketchView;
import com.garrotra.whiteboardlib.SketchView;
import com.garrotra.whiteboardlib.TransUtils;
import com.beltetor.finger.util.ImageUtil;
import com.beltetor.finger.util.StringUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.partner.live.activity.sdk.ISdkManager;
import com.beltetor.partner.live.bean.request.LiveCloseRequest;
import com.beltetor.partner.live.dialog.CameraSwitchDialog;
import com.beltetor.partner.live.dialog.LiveExitDialog;
import com.beltetor.partner.live.dialog.ProblemReportDialog;
import com.beltetor.partner.live.event.EventSdkSwitch;
import com.beltetor.partner.live.event.LiveFinishEvent;
import com.beltetor.partner.live.manager.ManagerLive;
import com.beltetor.partner.live.manager.im.ManagerIm;
import com.beltetor.partner.live.whiteboard.event.EventDelete;
import com.beltetor.partner.live.whiteboard.event.EventDraw;
import com.beltetor.partner.live.whiteboard.util.WbUtil;
import com.beltetor.partner.net.LoaderService;
import com.beltetor.solo.common.ActionFinishListener;
import com.beltetor.solo.permission.MPermission;
import com.beltetor.solo.permission.annotation.OnMPermissionDenied;
import com.beltetor.solo.permission.annotation.OnMPermissionGranted;
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播间 教师端
 */
@Route(path = "/live/anchor_v2")
@Description(name = "Finger钢琴_【上课】直播间_老版陪练")
public class TeacherLiveActivity2 extends LiveBaseActivity2 {

    /**
     * Found in dispatchInitBottomView; initializeWbMode hides it and exitWbMode shows it again, so
     * it is visible exactly when mWbBottomView is not.
     */
    private View mRegularBottomView;//普通模式下的底部导航栏

    private View mWbBottomView;//画板模式下的底部导航栏

    private ImageView iv_mute;//静音
    private ImageView iv_mute_blue;//静音
    /**
     * Starts false, so the first press of any mute button mutes; doMute is the only place that
     * flips it.
     */
    private boolean isMute = false;
    private LiveExitDialog liveExitDialog;//退出直播间弹窗

    /**
     * Non-null only between initializeWbMode and exitWbMode; restore, undo and eraser clicks check
     * it so they do nothing outside annotation mode.
     */
    private SketchView mCurSketchView;//当前乐谱的白板类
    /**
     * Built on first use and reused; its camera mode and peer-online state are refreshed on every
     * open, so a stale dialog never shows old values.
     */
    private CameraSwitchDialog cameraSwitchDialog;//摄像头切换窗口

    /**
     * Registers on EventBus before anything else so the onEvent handlers below can receive events,
     * asks for live permissions, and removes any cached sketch data stored under this lesson
     * plan's id.
     */
    @Override
    protected void afterCreate(@Nullable Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        EventBusUtil.register(this);//注册EventBus
        requestLivePermission();
        WbUtil.deleteLessonSketchCache(String.valueOf(getLessonPlanId()));
    }

    /**
     * Unregisters from EventBus to match the registration in afterCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    protected void dispatchInitNoneScoreView(LinearLayout mNoneScoreView) {
        LayoutInflater.from(this).inflate(R.layout.layout_live_teacher_no_score, mNoneScoreView, true);
    }
    /**
     * Sets edit mode 0 on the bound sketch view before dropping the reference, undoing the mode 1
     * set in initializeWbMode; the page-turn handlers call this before changing page so the old
     * page stops accepting drawing.
     */
    @Override
    public void exitWbMode() {
        if (mCurSketchView != null) {
            mCurSketchView.setEditMode(0);
        }
        mCurSketchView = null;
        setMIsInWBMode(false);
        mWbBottomView.setVisibility(View.GONE);
        mRegularBottomView.setVisibility(View.VISIBLE);
    }
    /**
     * Looks up both toolbars and sends all their buttons to onClick. It must run before exitWbMode
     * or initializeWbMode, which dereference mWbBottomView and mRegularBottomView without a null
     * check.
     */
    @Override
    protected void dispatchInitBottomView(View v_bottom_control) {
        iv_mute = findViewById(R.id.iv_mute);
        iv_mute_blue = findViewById(R.id.iv_mute_blue);
        mRegularBottomView = findViewById(R.id.lin_teacher_bottom_control);
        mRegularBottomView.setVisibility(View.VISIBLE);

        findViewById(R.id.ll_camera_switch).setOnClickListener(this);
        findViewById(R.id.ll_scribble).setOnClickListener(this);
        findViewById(R.id.ll_screenShot).setOnClickListener(this);
        findViewById(R.id.ll_video_adjust).setOnClickListener(this);
        findViewById(R.id.ll_mute).setOnClickListener(this);
        findViewById(R.id.ll_lesson_score).setOnClickListener(this);
        findViewById(R.id.ll_switch).setOnClickListener(this);
        findViewById(R.id.ll_sos).setOnClickListener(this);
        findViewById(R.id.ll_audio_record).setOnClickListener(this);

        mWbBottomView = findViewById(R.id.teacher_wb_bottom_control);
        mWbBottomView.setVisibility(View.GONE);

        // The back button id comes from the host module's resources; onClick matches it by the
        // same qualified id.
        findViewById(com.beltetor.solo.host.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_wb_screen_capture).setOnClickListener(this);
        findViewById(R.id.btn_restore).setOnClickListener(this);
        findViewById(R.id.btn_mute_blue).setOnClickListener(this);
        findViewById(R.id.btn_undo).setOnClickListener(this);
        findViewById(R.id.btn_pre_page).setOnClickListener(this);
        findViewById(R.id.btn_next_page).setOnClickListener(this);
        findViewById(R.id.btn_wb_eraser).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below adds the teacher-only buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_scribble:
                if (getCurrScoreView() == null) {
                    ToastUtil.showErrorToast("请先选择曲谱");
                    return;
                }
                // The score is moved into the main view before the sketch view is bound.
                // initializeWbMode sets the mode flag again and swaps the toolbars.
                setMIsInWBMode(true);
                setScoreInMainView();
                initializeWbMode(getCurrScoreView());
                break;
            case R.id.ll_screenShot:
                if (getCurrScoreView() == null) {
                    ToastUtil.showErrorToast("请先选择曲谱");
                    return;
                }
                screenShot();
                break;
            case R.id.ll_video_adjust:
                // Adjustment is refused when the camera mode is 3 or 0, or the orientation is
                // anything but 1. For example, mode 2 with orientation 1 enters adjust mode, while
                // mode 2 with orientation 0 only shows the toast.
                if (getCameraMode() == 3 ||
                        getCameraMode() == 0
                        || getMCameraOrientation() != 1) {
                    ToastUtil.showNormalToast(this, "请在专业摄像头视频模式下进行调节");
                } else {
                    enterAdjustMode();
                }
                break;
            // This raw numeric id shares the mute path with the two named mute buttons.
            case 2131822603:
            case R.id.btn_mute_blue:
            case R.id.ll_mute:
                doMute();
                break;
            case R.id.ll_camera_switch:
                if (cameraSwitchDialog == null) {
                    cameraSwitchDialog = new CameraSwitchDialog(this);
                }
                cameraSwitchDialog.initCameraMode(getCameraMode(),isOtherOnline());
                cameraSwitchDialog.show();
                break;
            case R.id.ll_lesson_score:
                selectScore();
                break;
            case R.id.ll_audio_record:

                // A timer above zero means a recording is running. Below 10 it only warns and the
                // recording keeps going. For example, a press at 6 shows the toast, and a press at
                // 12 stops and saves. A press at 0 starts a new recording.
                if (getMRecordTimer() > 0) {// 已经在录音过程中
                    if (getMRecordTimer() < 10) {// 录制时间不足10秒
                        ToastUtil.showErrorToast(this, "录音不足10秒，无法保存");
                    } else {// 结束录制，并保存
                        stopAudioRecord(false);
                    }
                } else {// 开始录制
                    startAudioRecord();
                }
                break;
            case R.id.ll_sos:
                getFeedbackTag();

                break;
            case R.id.ll_switch:
                // The student's support list is filled by onReceiveSdkSupportResp and cleared when
                // the student leaves, so while it is null the switch is refused with a toast.
                if(getStudentSupportSdk()!=null){
                    showSdkSwitchDialog(getISdkManager().getSdkProviderType());
                } else {
                    ToastUtil.showBigToast("对方暂不支持切换线路");
                }
                break;
            // Guards an empty or missing pager, then stops at the last index. With 3 pages, index
            // 1 moves to 2, while index 2 shows the toast. The old page leaves edit mode before
            // the new page's sketch view is bound.
            case R.id.btn_next_page: {
                if (getScoreViewPager() == null || getScoreAdapter() == null || getScoreAdapter().getCount() <= 0) {
                    return;
                }
                int curIndex = getScoreViewPager().getCurrentItem();
                if (curIndex == getScoreAdapter().getCount() - 1) {
                    ToastUtil.showNormalToast(this, "已经是最后一页了,不能再往后了");
                    return;
                }
                exitWbMode();
                getScoreViewPager().setCurrentItem(curIndex + 1);
                initializeWbMode(getCurrScoreView());
                break;
            }
            // Mirrors the next-page case: index 0 shows the toast; otherwise the current page
            // leaves edit mode and the previous page is bound for drawing.
            case R.id.btn_pre_page: {
                if (getScoreViewPager() == null || getScoreAdapter() == null || getScoreAdapter().getCount() <= 0) {
                    return;
                }
                int curIndex = getScoreViewPager().getCurrentItem();
                if (curIndex == 0) {
                    ToastUtil.showNormalToast(this, "已经是第一页了,不能再往前了");
                    return;
                }
                exitWbMode();
                getScoreViewPager().setCurrentItem(curIndex - 1);
                initializeWbMode(getCurrScoreView());
                break;
            }
            // Leaves annotation mode; exitWbMode already restores the toolbars, and the two
            // visibility lines below repeat that.
            case com.beltetor.solo.host.R.id.btn_back:
                if (getCurrScoreView() == null) {
                    ToastUtil.showErrorToast("请先选择曲谱");
                    return;
                }
                setMIsInWBMode(false);
                exitWbMode();
                mWbBottomView.setVisibility(View.GONE);
                mRegularBottomView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_wb_screen_capture:
                if (getCurrScoreView() == null) {
                    ToastUtil.showErrorToast("请先选择曲谱");
                    return;
                }
                screenShot();
                break;
            // Each stroke brought back by redo is passed through onPathDrawFinish, so the student
            // receives it again and this side gets an EventDraw, just like a freshly drawn stroke.
            case R.id.btn_restore:
                if (mCurSketchView != null) {
                    List<StrokeRecord> redo = mCurSketchView.redo();
                    for (StrokeRecord strokeRecord : redo) {
                        mOnStrokeRecordChangeListener.onPathDrawFinish(strokeRecord);
                    }
                }
                break;
            case R.id.btn_undo:
                if (mCurSketchView != null) {
                    mCurSketchView.undo();
                }
                break;
            case R.id.btn_wb_eraser:
                if (mCurSketchView != null) {
                    mCurSketchView.erase(false, true);
                }
                break;
        }
    }

    /**
     * Fetches feedback tags, then opens the problem report dialog. On either failure path the
     * dialog still opens with null tags. The live id falls back to 0 when no live info is loaded.
     */
    private void getFeedbackTag() {
        LoaderService.Companion.getLiveFeedbackTag(new OkHttpRequestCallBack<List<String>>() {
            @Override
            public void onBizSuccess(List<String> tags) {
                new ProblemReportDialog(TeacherLiveActivity2.this, getLiveInfoResponse() == null ? 0 : getLiveInfoResponse().getId(), tags).show();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                new ProblemReportDialog(TeacherLiveActivity2.this, getLiveInfoResponse() == null ? 0 : getLiveInfoResponse().getId(), null).show();
            }

            @Override
            public void onSystemFailure(String errorUrl, String errorMsg) {
                super.onSystemFailure(errorUrl, errorMsg);
                new ProblemReportDialog(TeacherLiveActivity2.this, getLiveInfoResponse() == null ? 0 : getLiveInfoResponse().getId(), null).show();
            }
        }, this);
    }

    /**
     * Time of the last confirmed line switch; 0 at start, so the first dialog is never throttled.
     * It is only updated when a different line is picked.
     */
    long lastSwitchTime = 0;

    /**
     * 老师点击SDK切换图标后显示dialog
     *
     * @param sdkProviderType
     */
    private void showSdkSwitchDialog(final int sdkProviderType) {
        final long currentTime = System.currentTimeMillis();
        // The window is measured from the click that switched the line, so the next dialog is
        // allowed 10 s after the last switch.
        if (currentTime - lastSwitchTime < 10 * 1000) {
            ToastUtil.showNormalToast(this, "线路切换过于频繁，10s后重试");
            MLog.d("TAG_LIVE", "TeacherLiveActivity->showSdkSwitchDialog 频繁切换屏蔽");
            return;
        }

        // The dialog cannot be cancelled by back or an outside touch, so only its three buttons
        // close it. The custom layout is set on the window after show(), once the dialog has
        // installed its own window content.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_sdk_switch);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onClick 老师点击切换线路");
                switch (v.getId()) {
                    case R.id.tv_sdk_nim:
                        // Tapping the line already in use does nothing and leaves the dialog open.
                        // For example, if the second line is active, tapping the first posts
                        // EventSdkSwitch, stamps lastSwitchTime and closes, while tapping the
                        // second again is ignored.
                        if (sdkProviderType != ISdkManager.Companion.getSDK_NIM()) {
                            /**
                             * 频繁切换屏蔽,每次切换时间需要>=10s
                             */
                            lastSwitchTime = System.currentTimeMillis();
                            ToastUtil.showBigToast("正在切换线路一");
                            EventBusUtil.post(new EventSdkSwitch(ISdkManager.Companion.getSDK_NIM()));
                            alertDialog.dismiss();
                        }
                        break;
                    case R.id.tv_sdk_zego:
                        if (sdkProviderType != ISdkManager.Companion.getSDK_ZEGO()) {
                            lastSwitchTime = System.currentTimeMillis();
                            ToastUtil.showBigToast("正在切换线路二");
                            // SDK切换后，关闭窗口
                            EventBusUtil.post(new EventSdkSwitch(ISdkManager.Companion.getSDK_ZEGO()));
                            alertDialog.dismiss();
                        }
                        break;
                    case R.id.tv_sdk_cancle:
                        alertDialog.dismiss();
                        break;
                }
            }
        };

        // Only the active provider's button is highlighted; if the type matches neither constant,
        // both stay unlit.
        TextView tv_sdk_nim = (TextView) window.findViewById(R.id.tv_sdk_nim);
        TextView tv_sdk_zego = (TextView) window.findViewById(R.id.tv_sdk_zego);
        // 当前SDK显示点亮效果，否则显示未点亮
        if (sdkProviderType == ISdkManager.Companion.getSDK_NIM()) {
            tv_sdk_nim.setBackgroundResource(R.drawable.cor_rect_18_blue_bg);
            tv_sdk_nim.setTextColor(Color.WHITE);
        } else if (sdkProviderType == ISdkManager.Companion.getSDK_ZEGO()) {
            tv_sdk_zego.setBackgroundResource(R.drawable.cor_rect_18_blue_bg);
            tv_sdk_zego.setTextColor(Color.WHITE);
        }
        tv_sdk_nim.setOnClickListener(listener);
        tv_sdk_zego.setOnClickListener(listener);
        window.findViewById(R.id.tv_sdk_cancle).setOnClickListener(listener);
    }

    /**
     * Captures the pager's drawing cache, stamps the current date and time in the lower-left
     * corner, and saves it as a JPEG in the public Pictures folder. The name carries a millisecond
     * timestamp so repeated shots do not overwrite each other. The media scan makes it visible to
     * gallery apps, and the cache is switched off again afterwards.
     */
    private void screenShot() {
        if (getScoreViewPager() == null || getScoreAdapter() == null || getScoreAdapter().getCount() <= 0) {
            Toast.makeText(this, "当前未展示曲谱，请先添加", Toast.LENGTH_SHORT).show();
            return;
        }
        getScoreViewPager().setDrawingCacheEnabled(true);
        getScoreViewPager().buildDrawingCache();

        Bitmap newBitmap = ImageUtil.drawTextToLeftBottom(this,
                getScoreViewPager().getDrawingCache(),
                DateParseUtil.dateFormatStringMdHm(new Date()),
                14, getResources().getColor(R.color.bright_sky_blue), 20, 10);

        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath();
        String fileName = path + File.separator + "partner-screenshot-" + System.currentTimeMillis() + ".jpg";
        ImageUtil.saveBitmapToPath(newBitmap, fileName);
        MediaScannerConnection.scanFile(this, new String[]{fileName}, null, null);

        getScoreViewPager().setDrawingCacheEnabled(false);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Flips the flag first, so both toolbar icons and the blue button's selected state follow the
     * new value before muteLocalAudio is told about it.
     */
    private void doMute() {
        isMute = !isMute;
        if (isMute) {
            iv_mute.setImageResource(R.drawable.icon_live_mute_clicked);
            iv_mute_blue.setImageResource(R.drawable.piano_ic_mute_blue_select);
        } else {
            iv_mute.setImageResource(R.drawable.icon_live_mute);
            iv_mute_blue.setImageResource(R.drawable.piano_ic_mute_blue);
        }
        iv_mute_blue.setSelected(isMute);
        muteLocalAudio(isMute);
    }


    /**
     * Before the live has started, leaving just finishes the activity. After that, a reused
     * confirmation dialog is shown, set up again each time with whether the lesson time is up.
     */
    @Override
    public void exitLive() {
        if (isStartLive()) {
            if (liveExitDialog == null) {
                liveExitDialog = new LiveExitDialog(this);
            }
            liveExitDialog.initView(isTimeUp());
            liveExitDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Only logs whether the live had started when the ping arrived; all other handling is in the
     * base class.
     */
    @Override
    protected void onReceivePing() {
        super.onReceivePing();
        if (isStartLive()) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到ping时已经开播成功");
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到ping时开课还未成功");
        }
    }

    /**
     * Asks the student for its supported SDKs before creating the room, so the line-switch list
     * can arrive while the room is being set up.
     */
    @Override
    public void onLoginImSuccess() {
        ManagerIm.getInstance().askStudentSupportedLiveSdk(getChatRoomId(), getStudentId());
        createRoom();
    }

    /**
     * The result code picks the next step. 20140914 and 20140919 go on to joinChannel, and
     * 20140917 logs in again. Any other code clears the started flag and calls createRoom again at
     * once, so the room is retried until one of those codes comes back.
     */
    @Override
    protected void createRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->createRoom 教师创建直播间");
        ActionFinishListener<Integer> listener = new ActionFinishListener<Integer>() {
            @Override
            public void onFinish(Integer errorType) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->createRoom onFinish 教师创建直播间结束:" + errorType);
                switch (errorType) {
                    case 20140914:
                    case 20140919:
                        joinChannel();
                        break;
                    case 20140917:
                        doLogin();
                        break;
                    default:
                        setStartLive(false);
                        createRoom();
                        break;
                }
            }
        };
        getISdkManager().createRoom(listener);
    }

    @Override
    public void onJoinLiveRoomSuccess() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomSuccess 老师加入直播间成功");
    }

    @Override
    public void onJoinLiveRoomFailed() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 老师连麦失败");
    }

    /**
     * When the student leaves, the support list is cleared so line switching is refused until the
     * student rejoins and answers again.
     */
    @Override
    protected void onUserLeaveChatRoom() {
        super.onUserLeaveChatRoom();
        getNotificationHelper().studentIsLeave();
        setStudentSupportSdk(null);
    }

    /**
     * Asks the returning student again for its supported SDKs, refilling the list cleared on
     * leave.
     */
    @Override
    protected void onUserJoinChatRoom() {
        super.onUserJoinChatRoom();
        getNotificationHelper().studentIsHere();
        ManagerIm.getInstance().askStudentSupportedLiveSdk(getChatRoomId(), getStudentId());
    }

    /**
     * A pong counts as the student being online only once the live has started; CameraSwitchDialog
     * reads this state.
     */
    @Override
    protected void onReceivePong() {
        super.onReceivePong();
        if (isStartLive()) {
            setOtherOnline(true);
        }
    }

    /**
     * The response is a JSON array of integers; for example, "[1,2]" becomes the list [1, 2].
     * showSdkSwitchDialog only needs the list to be non-null.
     */
    @Override
    protected void onReceiveSdkSupportResp(@NotNull String value) {
        super.onReceiveSdkSupportResp(value);
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportResp ");
        if (value != null) {
            setStudentSupportSdk(JSON.parseArray(value, Integer.class));
        } else {
            setStudentSupportSdk(null);
        }
    }

    /**
     * A mic-link request is answered only once the live has started; before that it is logged and
     * gets no reply.
     */
    @Override
    protected void onReceiveMicRequest() {
        super.onReceiveMicRequest();
        if (isStartLive()) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到连麦请求时，直播间已经ready，允许连麦");
            sendMicResp();
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到连麦请求时，直播间还未ready，不允许连麦");
        }
    }

    /**
     * Replies with the chat room id and the student's user id taken from the loaded live info,
     * which must be present by the time the live has started.
     */
    private void sendMicResp() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendMicResp ");
        ManagerIm.getInstance().sendMicLinkResp(
                String.valueOf(getLiveInfoResponse().getChatRoomId()),
                String.valueOf(getLiveInfoResponse().getStudentInfo().getUserId()));
    }

    //**************************判断直播权限**************************
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Hands the result to MPermission, which calls the methods below that are annotated with
        // request code 100 according to the outcome.
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onRequestPermissionsResult ");
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The three handlers below map granted, denied and never-ask-again for request code 100 onto
     * the base class's permission handlers.
     */
    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onLivePermissionGranted ");
        permissionGranted();
    }

    @OnMPermissionDenied(100)
    public void onLivePermissionDenied() {
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onLivePermissionDenied ");
        permissionDenied();
    }

    @OnMPermissionNeverAskAgain(100)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onLivePermissionDeniedAsNeverAskAgain ");
        permissionDeniedAndNeverAskAgain();
    }
    //**************************判断直播权限**************************

    //--------------------------白板开始--------------------------

    private void initializeWbMode(ScaleSketchView view) {
        // With no score view it shows a toast and changes nothing. Otherwise it swaps the
        // toolbars, binds the page's sketch view with a red stroke in edit mode 1, and attaches
        // the shared stroke listener and user-id provider.
        if (view == null) {
            ToastUtil.showErrorToast("当前曲谱异常,不能进行涂写");
            return;
        }
        mRegularBottomView.setVisibility(View.GONE);
        mWbBottomView.setVisibility(View.VISIBLE);
        setMIsInWBMode(true);
        mCurSketchView = view.getSketchView();
        mCurSketchView.setStrokeColor(Color.parseColor("#ff0000"));
        mCurSketchView.setEditMode(1);
        mCurSketchView.setOnStrokeRecordChangeListener(mOnStrokeRecordChangeListener);
        mCurSketchView.setOnInfoProvider(mWbInfoProvider);
    }

    /**
     * Shared by every page's sketch view. Each finished stroke is converted by TransUtils into one
     * or more strings, and each is sent as its own IM message tagged with the current score
     * document id. Deletions are sent by sequence number, and a clear is sent with no local event.
     */
    SketchView.OnStrokeRecordChangeListener mOnStrokeRecordChangeListener = new SketchView.OnStrokeRecordChangeListener() {
        @Override
        public void onPathDrawFinish(StrokeRecord strokeRecord) {
            MLog.d("TAG_LIVE_WB", "WhiteBoardFragment->onPathDrawFinish ");
            String roomId = getChatRoomId();
            String studentId = getStudentId();
            String docId = getCurrScoreDocId();
            List<String> strings = TransUtils.transStrokeRecord(strokeRecord);
            for (String data : strings) {
                ManagerIm.getInstance().sendDrawWhiteBoardData(roomId, studentId, docId, data);
            }
            // 向自己发送一份
            EventBusUtil.post(new EventDraw(docId,strokeRecord));
        }

        @Override
        public void onPathDeleted(long userId,int sq) {
            String roomId = getChatRoomId();
            String studentId = getStudentId();
            String docId = getCurrScoreDocId();
            ManagerIm.getInstance().sendDeleteWhiteBoardData(roomId,studentId ,docId,sq);
            // 向自己发送一份
            EventBusUtil.post(new EventDelete(userId,docId,sq));
        }

        @Override
        public void onPathCleared() {
            String roomId = getChatRoomId();
            String studentId = getStudentId();
            String docId = getCurrScoreDocId();
            ManagerIm.getInstance().sendClearWhiteBoardData(roomId,studentId ,docId);
        }
    };

    /**
     * Supplies the teacher id as a number for stroke ownership; an empty id gives 0.
     */
    SketchView.WbInfoProvider mWbInfoProvider = new SketchView.WbInfoProvider() {
        @Override
        public long getUserId() {
            return StringUtil.isEmpty(getTeacherId()) ? 0 : Long.valueOf(getTeacherId());
        }
    };
    //--------------------------白板结束--------------------------

    //-------------------完成上课流程-----------------------

    /**
     * 结束课程
     * @param event
     */
    public void onEvent(LiveFinishEvent event) {
        // Asks the server to close the live for this lesson plan. Only a business success opens
        // the teacher finish page with the lesson plan id and finishes this activity; other
        // outcomes leave the room open.
        LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
        liveCloseRequest.setLessonPlanId(getLessonPlanId());
        liveCloseRequest.setLiveId(getLiveInfoResponse().getId());

        ManagerLive.getInstance().hostCloseLive(liveCloseRequest, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                FRouter.build("/lesson/teacher_finish")
                        .withLong("lessonPlanId", getLessonPlanId())
                        .navigation();
                finish();
            }
        });
    }

    /**
     * 删除指定笔迹
     * @param event
     */
    public void onEvent(EventDelete event) {
        // Removes the stroke that matches the user, document and sequence number. It receives the
        // local post from onPathDeleted as well as any other EventDelete posted on the bus.
        deleteSketchStrokeRecord(event.userid,event.docid,event.sq);
    }
}
