/*
 * Runs the teacher's side of a live lesson on top of LiveBaseActivity. It wires the bottom control
 * bars, sends every button click through one onClick switch, and reacts to chat-room callbacks
 * such as ping, pong, join, leave and mic requests. On startup it registers for EventBus events,
 * asks for live permissions and clears cached sketches for the lesson plan; onDestroy unregisters.
 * Whiteboard mode swaps the regular bar for a drawing bar and attaches a listener to the current
 * score's SketchView, so finished and deleted strokes go to the student over IM and are also
 * posted on EventBus, while a clear goes over IM only. Room setup starts from IM login: the
 * activity asks which streaming SDKs the student supports, then creates the room and retries,
 * joins the channel or logs in again according to the result code.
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
import com.beltetor.partner.live.manager.im.NimManagerIm;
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
 * description: 老师的直播间界面
 */
@Description(name = "Finger钢琴_【上课】直播间_老版陪练")
@Route(path = "/live/anchor")
public class TeacherLiveActivity extends LiveBaseActivity {

    /**
     * Mute icons on the regular bar and the whiteboard bar; doMute keeps both in step with isMute.
     */
    private ImageView iv_mute;
    private ImageView iv_mute_blue;

    /**
     * Local mute state toggled by doMute; it starts false, so the first toggle mutes.
     */
    private boolean isMute = false;

    /**
     * Created on the first exit while live and reused after that, so each later exit only
     * refreshes it with the current time-up state.
     */
    private LiveExitDialog liveExitDialog;

    /**
     * Hint that is visible only while muted.
     */
    private View mMuteHintView;
    /**
     * This bar and mRegularBottomView are shown one at a time: the drawing bar in whiteboard mode
     * and the regular bar otherwise.
     */
    private View mWbBottomView;
    private View mRegularBottomView;
    /**
     * Created lazily on the first camera-switch click and reused; its mode and online state are
     * refreshed before every show.
     */
    private CameraSwitchDialog cameraSwitchDialog;

    /**
     * The base setup runs first. Then this activity registers for EventBus so the onEvent handlers
     * at the end receive LiveFinishEvent and EventDelete. Then it asks for the live permissions,
     * whose results come back through the request-code-100 callbacks.
     */
    @Override
    protected void afterCreate(@Nullable Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        EventBusUtil.register(this);
        requestLivePermission();

        //教师进入直播间时先清理之前上课的缓存
        WbUtil.deleteLessonSketchCache(String.valueOf(getLessonPlanId()));
    }


    /**
     * Pairs with the register call in afterCreate and ends EventBus delivery to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    //区分样式
    @Override
    protected void dispatchInitNoneScoreView(LinearLayout noneScoreView) {
        // Inflates the teacher-specific placeholder layout; attachToRoot true adds it straight
        // into noneScoreView.
        LayoutInflater.from(this).inflate(R.layout.layout_live_teacher_no_score, noneScoreView, true);

    }

    //退出多点触控模式
    @Override
    public void exitWbMode() {
        // Puts the old sketch view back to edit mode 0, the opposite of the mode 1 set in
        // initializeWbMode, before dropping the reference. While mCurSketchView is null, the
        // eraser, undo and redo buttons do nothing.
        if (mCurSketchView != null) {
            mCurSketchView.setEditMode(0);
        }
        mCurSketchView = null;
        setMIsInWBMode(false);
        mWbBottomView.setVisibility(View.GONE);
        mRegularBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Every item on both bars reports clicks to this activity's onClick. The regular bar starts
     * visible and the whiteboard bar starts hidden.
     */
    @Override
    protected void dispatchInitBottomView(View v_bottom_control) {
        iv_mute = (ImageView) findViewById(R.id.iv_mute);
        iv_mute_blue = (ImageView) findViewById(R.id.iv_mute_blue);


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


        //多点触控view
        mWbBottomView = findViewById(R.id.teacher_wb_bottom_control);
        mWbBottomView.setVisibility(View.GONE);
        // The back button id comes from another module's R class, and onClick matches it with the
        // same qualified id.
        findViewById(com.beltetor.solo.host.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_wb_screen_capture).setOnClickListener(this);
        findViewById(R.id.btn_restore).setOnClickListener(this);
        findViewById(R.id.btn_mute_blue).setOnClickListener(this);
        findViewById(R.id.btn_undo).setOnClickListener(this);
        findViewById(R.id.btn_pre_page).setOnClickListener(this);
        findViewById(R.id.btn_next_page).setOnClickListener(this);
        findViewById(R.id.btn_wb_eraser).setOnClickListener(this);
        mMuteHintView = findViewById(R.id.tv_mute_hint);


    }

    /**
     * Time in milliseconds of the last accepted line switch. With the start value 0, currentTime
     * minus 0 is far above 10000, so the first dialog is never blocked.
     */
    long lastSwitchTime = 0;
    /**
     * Sends local drawing to the student. Each callback reads the chat room, student and current
     * score document ids at call time, so strokes are tagged with whichever score page is current
     * at that moment.
     */
    SketchView.OnStrokeRecordChangeListener mOnStrokeRecordChangeListener = new SketchView.OnStrokeRecordChangeListener() {
        @Override
        public void onPathDrawFinish(StrokeRecord strokeRecord) {
            MLog.d("TAG_LIVE_WB", "WhiteBoardFragment->onPathDrawFinish ");
            String roomId = getChatRoomId();
            String studentId = getStudentId();
            String docId = getCurrScoreDocId();
            // The stroke is turned into a list of strings, and each string is sent as its own IM
            // message in list order.
            List<String> strokeRecordStringList = TransUtils.transStrokeRecord(strokeRecord);
            for (String strokeRecordString : strokeRecordStringList) {
                NimManagerIm.getInstance().sendDrawWhiteBoardData(roomId, studentId, docId, strokeRecordString);
            }

            // After the IM messages, the whole stroke record is posted locally together with its
            // document id.
            EventBusUtil.post(new EventDraw(docId, strokeRecord));
        }

        @Override
        public void onPathDeleted(long userId, int sq) {
            String roomId = getChatRoomId();
            String studentId = getStudentId();
            String docId = getCurrScoreDocId();
            // Deletion is sent by sequence number sq. The local EventDelete goes to
            // onEvent(EventDelete) below, which calls deleteSketchStrokeRecord.
            NimManagerIm.getInstance().sendDeleteWhiteBoardData(roomId, studentId, docId, sq);
            EventBusUtil.post(new EventDelete(userId, docId, sq));
        }

        @Override
        public void onPathCleared() {
            String roomId = getChatRoomId();
            String studentId = getStudentId();
            String docId = getCurrScoreDocId();
            // A clear is sent only over IM; unlike draw and delete, no local event is posted.
            NimManagerIm.getInstance().sendClearWhiteBoardData(roomId, studentId, docId);
        }
    };


    SketchView.WbInfoProvider mWbInfoProvider = new SketchView.WbInfoProvider() {

        @Override
        public long getUserId() {
            // Stroke owner id is the teacher id parsed as a long, or 0 when the teacher id is
            // empty; for example an id of "1234" gives 1234L.
            return StringUtil.isEmpty(getTeacherId()) ? 0 : Long.valueOf(getTeacherId());
        }
    };


    @Override
    public void onClick(View v) {
        // The base onClick runs first for every view, and the switch then handles this activity's
        // own ids. Ids that are not listed pass through with no further action.
        super.onClick(v);
        switch (v.getId()) {
            // Without a selected score this shows a toast and returns before any whiteboard state
            // changes.
            case com.beltetor.solo.host.R.id.btn_back: {
                if (getCurrScoreView() == null) {
                    ToastUtil.showErrorToast("请先选择曲谱");
                    return;
                }
                setMIsInWBMode(false);
                exitWbMode();
                mWbBottomView.setVisibility(View.GONE);
                mRegularBottomView.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.btn_wb_eraser: {
                if (mCurSketchView != null) {
                    // Acts only on the sketch view attached by initializeWbMode; outside
                    // whiteboard mode the reference is null and the click is ignored.
                    mCurSketchView.erase(false,true);
                }
            }
            break;


            case R.id.ll_lesson_score:
                selectScore();
                break;
            // The regular bar's mute item and the whiteboard bar's mute button all call doMute, so
            // both bars toggle the same state.
            case 2131822603:
            case R.id.ll_mute:
            case R.id.btn_mute_blue:
                doMute();
                break;
            case R.id.ll_camera_switch:
                if (cameraSwitchDialog == null) {
                    cameraSwitchDialog = new CameraSwitchDialog(this);
                }
                // Camera mode and the student's online flag are passed on each show, so the dialog
                // reflects the state at click time.
                cameraSwitchDialog.initCameraMode(getCameraMode(), isOtherOnline());
                cameraSwitchDialog.show();

                break;

            // Requires a score. The flag is set and the score moves to the main view before
            // initializeWbMode attaches the stroke listener to the current score view.
            case R.id.ll_scribble: //涂鸦模式
                if (getCurrScoreView() == null) {
                    ToastUtil.showErrorToast("请先选择曲谱");
                    return;
                }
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
            case R.id.ll_video_adjust:   //视频调节
                // Adjustment is refused when the camera mode is 3 or 0, or when the orientation is
                // anything other than 1. For example, mode 2 with orientation 1 reaches
                // enterAdjustMode, but mode 2 with orientation 0 shows the toast.
                if (getCameraMode() == 3 ||
                        getCameraMode() == 0 || getMCameraOrientation() != 1) {
                    ToastUtil.showNormalToast(this, "请在专业摄像头视频模式下进行调节");
                } else {
                    enterAdjustMode();

                }
                break;

            case R.id.ll_switch:
                // The line switch needs the student's SDK list. onReceiveSdkSupportResp fills it,
                // and it is reset to null when the student leaves the room.
                if (getStudentSupportSdk() != null) {
                    showSdkSwitchDialog(getISdkManager().getSdkProviderType());
                } else {
                    ToastUtil.showBigToast("对方暂不支持切换线路");
                }
                break;

            case R.id.ll_audio_record:
                // A positive timer is treated as a running recording, so a click tries to stop it.
                // Under 10 seconds the click only shows a toast and does not stop anything. For
                // example, timer 7 shows the toast and timer 12 calls stopAudioRecord(false).
                if (getMRecordTimer() > 0) {
                    if (getMRecordTimer() < 10) {  //录音不足10s
                        ToastUtil.showErrorToast(this, "录音不足10秒，无法保存");
                    } else {
                        stopAudioRecord(false);
                    }
                } else {
                    startAudioRecord();
                }
                break;

            case R.id.ll_sos:
                getFeedbackTag();
                break;

            case R.id.btn_next_page: {
                // Returns early when there is no pager, no adapter or no page. Otherwise
                // whiteboard mode is left before the page change and entered again afterwards, so
                // the sketch view is taken fresh from getCurrScoreView on the new page. On the
                // last page, index count minus 1 (index 4 of 5 pages), only a toast appears.
                if (getScoreViewPager() == null || getScoreAdapter() == null || getScoreAdapter().getCount() <= 0) {
                    break;
                }
                int curIndex = getScoreViewPager().getCurrentItem();
                if (curIndex == getScoreAdapter().getCount() - 1) {
                    ToastUtil.showNormalToast(this, "已经是最后一页了,不能再往后了");
                } else {
                    exitWbMode();//退出多点触控模式
                    getScoreViewPager().setCurrentItem(curIndex + 1);
                    initializeWbMode(getCurrScoreView());
                }

            }
            break;

            case R.id.btn_pre_page: {
                if (getScoreViewPager() == null || getScoreAdapter() == null || getScoreAdapter().getCount() <= 0) {
                    break;
                }
                int curIndex = getScoreViewPager().getCurrentItem();
                // Mirrors the next-page case, with index 0 as the lower bound.
                if (curIndex == 0) {
                    ToastUtil.showNormalToast(this, "已经是第一页了,不能再往前了");
                } else {
                    exitWbMode();//退出多点触控模式
                    getScoreViewPager().setCurrentItem(curIndex - 1);
                    initializeWbMode(getCurrScoreView());
                }


            }
            break;



            case R.id.btn_wb_screen_capture: {
                if (getCurrScoreView() == null) {
                    ToastUtil.showErrorToast("请先选择曲谱");
                    return;
                }
                // Same score check as the regular bar's screenshot item, so both buttons share
                // screenShot.
                screenShot();
            }
            break;

            case R.id.btn_restore: {
                if (mCurSketchView != null) {
                    // redo returns the records it restored, and each one is replayed through
                    // onPathDrawFinish. The student therefore receives them as new strokes, and
                    // they are also posted as EventDraw.
                    List<StrokeRecord> redo = mCurSketchView.redo();
                    for (StrokeRecord strokeRecord : redo) {
                        mOnStrokeRecordChangeListener.onPathDrawFinish(strokeRecord);
                    }
                }
            }
            break;

            case R.id.btn_undo: {
                if (mCurSketchView != null) {
                    mCurSketchView.undo();
                }
            }
            break;
        }
    }


    /**
     * Fetches the feedback tags and opens ProblemReportDialog with them. On a business or system
     * failure the dialog still opens, with null tags. Live id 0 is passed when no live info is
     * loaded.
     */
    private void getFeedbackTag() {
        LoaderService.Companion.getLiveFeedbackTag(new OkHttpRequestCallBack<List<String>>() {
            @Override
            public void onBizSuccess(List<String> strings) {
                new ProblemReportDialog(TeacherLiveActivity.this, getLiveInfoResponse() == null ? 0 : getLiveInfoResponse().getId(), strings).show();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                new ProblemReportDialog(TeacherLiveActivity.this, getLiveInfoResponse() == null ? 0 : getLiveInfoResponse().getId(), null).show();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                new ProblemReportDialog(TeacherLiveActivity.this, getLiveInfoResponse() == null ? 0 : getLiveInfoResponse().getId(), null).show();
            }
        }, this);
    }

    /**
     * 展示线路切换dialog
     */
    private void showSdkSwitchDialog(final int sdkProviderType) {
        final long currentTime = System.currentTimeMillis();
        // The 10 s window runs from the moment a line is picked, not from when the dialog opens.
        // For example, opening at t=0 and choosing at t=8 s lets the dialog open again at t=18 s.
        if ((currentTime - lastSwitchTime) < 10 * 1000) {
            ToastUtil.showNormalToast(this, "线路切换过于频繁，10s后重试");
            MLog.d("TAG_LIVE", "TeacherLiveActivity->showSdkSwitchDialog 频繁切换屏蔽");
            return;
        }
        // The dialog cannot be cancelled by back or by an outside touch. It closes only when a
        // different line is chosen or cancel is tapped; tapping the line already in use does
        // nothing.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Content is set on the window after show(), and the findViewById calls below search this
        // layout.
        window.setContentView(R.layout.dialog_sdk_switch);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onClick 老师点击切换线路");
                switch (v.getId()) {
                    case R.id.tv_sdk_nim:
                        if (sdkProviderType != ISdkManager.Companion.getSDK_NIM()) {
                            // The timestamp is set only when a different line is chosen, so
                            // cancelling or re-tapping the current line does not start the 10 s
                            // window.
                            lastSwitchTime = System.currentTimeMillis();
                            ToastUtil.showBigToast("正在切换线路一");
                            // Only the target SDK is posted here; whichever subscriber handles
                            // EventSdkSwitch carries out the switch.
                            EventBusUtil.post(new EventSdkSwitch(ISdkManager.Companion.getSDK_NIM()));
                            alertDialog.dismiss();
                        }
                        break;
                    case R.id.tv_sdk_zego: //点击即构
                        if (sdkProviderType != ISdkManager.Companion.getSDK_ZEGO()) {
                            lastSwitchTime = System.currentTimeMillis();
                            ToastUtil.showBigToast("正在切换线路二");
                            EventBusUtil.post(new EventSdkSwitch(ISdkManager.Companion.getSDK_ZEGO()));
                            alertDialog.dismiss();
                        }
                        break;
                    case R.id.tv_sdk_cancle: //取消按钮
                        alertDialog.dismiss();
                        break;
                }
            }
        };
        TextView nim = (TextView) window.findViewById(R.id.tv_sdk_nim);
        TextView zego = (TextView) window.findViewById(R.id.tv_sdk_zego);
        // Marks the line in use with a blue background and white text. If the type matches neither
        // SDK, neither option is highlighted.
        if (sdkProviderType == ISdkManager.Companion.getSDK_NIM()) {
            nim.setBackgroundResource(R.drawable.cor_rect_18_blue_bg);
            nim.setTextColor(Color.WHITE);
        } else if (sdkProviderType == ISdkManager.Companion.getSDK_ZEGO()) {
            zego.setBackgroundResource(R.drawable.cor_rect_18_blue_bg);
            zego.setTextColor(Color.WHITE);
        }
        nim.setOnClickListener(onClickListener);
        zego.setOnClickListener(onClickListener);
        window.findViewById(R.id.tv_sdk_cancle).setOnClickListener(onClickListener);

    }

    private void screenShot() {
        // Captures the score pager, stamps the current month-day-hour-minute text at its
        // bottom-left, saves it as a JPEG in the public Pictures directory, and asks the media
        // scanner to index the file so it shows up in the gallery.
        if (getScoreViewPager() == null || getScoreAdapter() == null || getScoreAdapter().getCount() <= 0) {
            Toast.makeText(this, "当前未展示曲谱，请先添加", Toast.LENGTH_SHORT).show();
            return;
        }
        // The drawing cache must be enabled and built before getDrawingCache returns a bitmap. It
        // is disabled again at the end, which releases the cache.
        getScoreViewPager().setDrawingCacheEnabled(true);
        getScoreViewPager().buildDrawingCache();
        //缓存view转为Bitmap
        Bitmap bitmap = ImageUtil.drawTextToLeftBottom(this, getScoreViewPager().getDrawingCache(), DateParseUtil.dateFormatStringMdHm(new Date()),
                14, getResources().getColor(R.color.bright_sky_blue), 20, 10);
        //转换的图片保存到制定文件夹
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // The name has the form partner-screenshot-<current millis>.jpg, so captures taken in
        // different milliseconds do not overwrite each other.
        String fileName = savePath + File.separator + "partner-screenshot-" + System.currentTimeMillis() + ".jpg";
        ImageUtil.saveBitmapToPath(bitmap, fileName);
        //保存到相册
        MediaScannerConnection.scanFile(this, new String[]{fileName}, null, null);
        //释放view的cache
        getScoreViewPager().setDrawingCacheEnabled(false);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Flips isMute, then updates the hint, both icons and the selected state before muting or
     * unmuting local audio. Clicks alternate: the first mutes and the second unmutes.
     */
    private void doMute() {
        isMute = !isMute;
        mMuteHintView.setVisibility(isMute ? View.VISIBLE : View.GONE);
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


    @Override
    public void exitLive() {
        // Once the live has started, exiting goes through the exit dialog set up with the time-up
        // flag; before that, the activity simply finishes.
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


    @Override
    protected void onReceivePing() {
        // Beyond the base handling, this only logs whether the live had started when the ping
        // arrived.
        super.onReceivePing();
        if (isStartLive()) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到ping时已经开播成功");
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到ping时开课还未成功");
        }

    }

    @Override
    public void onLoginImSuccess() {
        //询问学生端支持的直播sdk
        NimManagerIm.getInstance().askStudentSupportedLiveSdk(getChatRoomId(), getStudentId());
        createRoom();
    }

    @Override
    protected void createRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->createRoom 教师创建直播间");
        ActionFinishListener<Integer> actionFinishListener = new ActionFinishListener<Integer>() {
            @Override
            public void onFinish(Integer result) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->createRoom onFinish 教师创建直播间结束:" + result);
                // Result codes 20140914 and 20140919 lead to joinChannel, and 20140917 leads to
                // doLogin. Any other value clears the started flag and calls createRoom again, so
                // creation repeats until one of the listed codes arrives. Putting the default
                // label first does not change matching in a Java switch.
                switch (result) {
                    default:  //创建直播间失败
                        setStartLive(false);
                        createRoom();
                        break;
                    case 20140914:
                    case 20140919:
                        joinChannel();
                        break;

                    case 20140917: //登录未成功
                        doLogin();
                        break;
                }
            }
        };

        getISdkManager().createRoom(actionFinishListener);
    }

    @Override
    public void onJoinLiveRoomSuccess() {
        // Only logs; nothing else happens on join success or failure here.
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomSuccess 老师加入直播间成功");

    }

    @Override
    public void onJoinLiveRoomFailed() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 老师连麦失败");

    }

    @Override
    protected void onUserLeaveChatRoom() {
        super.onUserLeaveChatRoom();
        // When the student leaves, the notification helper is told and the SDK list is cleared, so
        // the line switch reports no support until the student answers again.
        getNotificationHelper().studentIsLeave();
        setStudentSupportSdk(null);
    }

    @Override
    protected void onUserJoinChatRoom() {
        super.onUserJoinChatRoom();
        getNotificationHelper().studentIsHere();
        // When the student joins, the SDK support question is sent again; the answer arrives in
        // onReceiveSdkSupportResp.
        NimManagerIm.getInstance().askStudentSupportedLiveSdk(getChatRoomId(), getStudentId());
    }

    @Override
    protected void onReceivePong() {
        super.onReceivePong();
        // Apart from the base handling, a pong marks the student online only after the live has
        // started.
        if (isStartLive()) {
            setOtherOnline(true);
        }

    }


    @Override
    protected void onReceiveSdkSupportResp(@NotNull String sdkList) {
        super.onReceiveSdkSupportResp(sdkList);
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportResp ");
        if (sdkList != null) {
            // Parses the JSON array into integers; for example "[1,2]" becomes the list [1, 2].
            setStudentSupportSdk(JSON.parseArray(sdkList, Integer.class));
        } else {
            setStudentSupportSdk(null);
        }
    }

    @Override
    protected void onReceiveMicRequest() {
        super.onReceiveMicRequest();
        // A mic request gets a reply only after the live has started. Earlier requests are logged
        // and get no answer, so the student has to ask again.
        if (isStartLive()) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到连麦请求时，直播间已经ready，允许连麦");
            sendMicResp();
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到连麦请求时，直播间还未ready，不允许连麦");
        }
    }


    private void sendMicResp() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendMicResp ");
        // The chat room id and the student's user id are both read from the live info and sent as
        // strings.
        NimManagerIm.getInstance().sendMicLinkResp(String.valueOf(getLiveInfoResponse().getChatRoomId()), String.valueOf(getLiveInfoResponse().getStudentInfo().getUserId()));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onRequestPermissionsResult ");
        // MPermission sends the result to the methods below that are annotated with request code
        // 100, and then the base handler runs.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Granted, denied and never-ask-again results for code 100 are each passed on to the matching
     * base handler.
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


    //当前涂写使用的SketchView
    private SketchView mCurSketchView;


    /**
     * 进入多点触控模式
     *
     * @param currScoreView
     */
    private void initializeWbMode(ScaleSketchView currScoreView) {
        // A null score view aborts with a toast before any state changes. Otherwise the bars swap,
        // and the page's SketchView gets red strokes, edit mode 1, the shared stroke listener and
        // the teacher id provider.
        if (currScoreView == null) {
            ToastUtil.showErrorToast("当前曲谱异常,不能进行涂写");
            return;
        }
        setMIsInWBMode(true);
        mRegularBottomView.setVisibility(View.GONE);
        mWbBottomView.setVisibility(View.VISIBLE);


        mCurSketchView = currScoreView.getSketchView();
        mCurSketchView.setStrokeColor(Color.parseColor("#ff0000"));
        mCurSketchView.setEditMode(1);
        mCurSketchView.setOnStrokeRecordChangeListener(mOnStrokeRecordChangeListener);
        mCurSketchView.setOnInfoProvider(mWbInfoProvider);

    }

    /**
     * Reached through the EventBus registration in afterCreate. Closes the live on the server
     * using the lesson plan id and live id. Only on business success does it open the teacher
     * finish page with lessonPlanId and finish this activity; otherwise the activity stays open.
     */
    public void onEvent(LiveFinishEvent event) {
        LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
        liveCloseRequest.setLessonPlanId(getLessonPlanId());
        liveCloseRequest.setLiveId(getLiveInfoResponse().getId());
        ManagerLive.getInstance().hostCloseLive(liveCloseRequest, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                FRouter.build("/lesson/teacher_finish").withLong("lessonPlanId", getLessonPlanId()).navigation();
                finish();
            }
        });
    }

    /**
     * Receives the EventDelete posted by onPathDeleted and removes the stroke identified by user
     * id, document id and sequence number.
     */
    public void onEvent(EventDelete eventDelete) {
        deleteSketchStrokeRecord(eventDelete.userid, eventDelete.docid, eventDelete.sq);

    }

}
