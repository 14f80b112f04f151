/*
 * The teacher's side of a live lesson, built on LiveBaseActivity: it adds a bottom control bar for
 * camera mode, whiteboard, screenshot, mute and score selection. On create it registers for
 * EventBus events, requests the live permissions under request code 100 and wires score-page
 * changes to an IM message. It also clears the lesson's whiteboard cache. Permission results flow
 * through PermissionHelper to the annotated callbacks; the granted path either prompts for the
 * write-settings permission or fetches live info. The base-class IM callbacks for ping, pong and
 * mic requests are gated on isStartLive. An EmptySetting event closes the live and opens the
 * finish screen, while whiteBoardListener opens and tears down the whiteboard fragment inside
 * fl_wb_contaner.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrotra.whiteboardlib.bean.SketchData;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.permission.PermissionHelper;
import com.beltetor.solo.permission.util.PermissionNames;
import com.beltetor.solo.permission.annotation.OnMPermissionDenied;
import com.beltetor.solo.permission.annotation.OnMPermissionGranted;
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.WatermarkUtil;
import com.beltetor.solo.plugin.partner.util.WriteSettingPermissionUtil;
import com.beltetor.partner.live.bean.request.LiveCloseRequest;
import com.beltetor.solo.plugin.partner.live.dialog.CameraSwitchDialog;
import com.beltetor.solo.plugin.partner.live.dialog.LiveExitDialog;
import com.beltetor.solo.plugin.partner.live.feedback.PermissionDialogs;
import com.beltetor.solo.plugin.partner.live.manager.LiveManager;
import com.beltetor.solo.plugin.partner.live.manager.im.LiveImManager;
import com.beltetor.solo.plugin.partner.live.settings.EmptySetting;
import com.beltetor.solo.plugin.partner.live.whiteboard.WhiteBoardFragment;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.UserDocInfo;
import com.beltetor.solo.plugin.partner.live.whiteboard.WhiteBoardListener;
import com.beltetor.solo.plugin.partner.live.whiteboard.util.WbUtil;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * 老师直播Activity
 */
@Route(path = "/live/anchor")
public class TeacherLiveActivity extends LiveBaseActivity {
    /**
     * Built lazily on the first exit while the live is started, then reused with its state
     * refreshed each time.
     */
    private LiveExitDialog liveExitDialog;
    private CameraSwitchDialog cameraSwitchDialog;
    /**
     * The local microphone mute state, starting unmuted; only doMute flips it, so the icon and
     * audio state stay in step.
     */
    private boolean isMute = false;

    private LinearLayout ll_camera_switch;
    private LinearLayout ll_scribble;
    private LinearLayout ll_screenShot;
    private LinearLayout ll_mute;
    private LinearLayout ll_lesson_score;

    private ImageView iv_scribble;
    private ImageView iv_screenShot;
    private ImageView iv_mute;

    private TextView tv_scribble;
    private TextView tv_screenShot;
    private FrameLayout fl_wb_contaner;
    private WhiteBoardFragment mWbFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the onEvent(EmptySetting) and onEvent(UserDocInfo) handlers receive posted events;
        // onDestroy undoes this.
        EventBusUtils.register(this);
        // The outcome returns through onRequestPermissionsResult and is dispatched to the methods
        // annotated with request code 100.
        requestLivePermission();
        initViewPager();
        // Clears the whiteboard lesson cache keyed by the decimal string of lessonPlanId.
        WbUtil.deleteLessonCache(String.valueOf(lessonPlanId));
    }

    private void initViewPager() {
        mVpScore.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Each page selection sends the room id, student id, current song id and the new
                // page index over IM, so the other end learns which score page the teacher is on.
                if (whiteBoardListener != null) {
                    String roomid = whiteBoardListener.getRoomId();
                    String studentId = whiteBoardListener.getStudentId();
                    LiveImManager.getInstance().sendPageChange(roomid, studentId, currSongId, pos);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void dispatchInitNoneScoreView(LinearLayout ll_none_score) {
        // fl_wb_contaner is assigned only here, and whiteBoardListener's onDismiss and onFinish
        // dereference it, so this hook must run before the whiteboard is opened.
        fl_wb_contaner = (FrameLayout) findViewById(R.id.fl_wb_container);
        // Attaches the teacher's empty-score layout directly into ll_none_score because
        // attachToRoot is true.
        LayoutInflater.from(this).inflate(R.layout.layout_live_teacher_no_score, ll_none_score, true);
    }

    @Override
    protected void dispatchInitBottomView(View v_bottom_control) {
        v_bottom_control.setVisibility(View.VISIBLE);
        ll_camera_switch = (LinearLayout) findViewById(R.id.ll_camera_switch);
        ll_scribble = (LinearLayout) findViewById(R.id.ll_scribble);
        ll_screenShot = (LinearLayout) findViewById(R.id.ll_screenShot);
        ll_mute = (LinearLayout) findViewById(R.id.ll_mute);
        ll_lesson_score = (LinearLayout) findViewById(R.id.ll_lesson_score);
        iv_scribble = (ImageView) findViewById(R.id.iv_scribble);
        iv_screenShot = (ImageView) findViewById(R.id.iv_screenShot);
        iv_mute = (ImageView) findViewById(R.id.iv_mute);
        tv_scribble = (TextView) findViewById(R.id.tv_scribble);
        tv_screenShot = (TextView) findViewById(R.id.tv_screenShot);


        // The activity itself handles these clicks in onClick; the scribble and screenshot
        // listeners are later swapped by the camera-mode callbacks.
        ll_camera_switch.setOnClickListener(this);
        ll_scribble.setOnClickListener(this);
        ll_screenShot.setOnClickListener(this);
        ll_mute.setOnClickListener(this);
        ll_lesson_score.setOnClickListener(this);

        // Raises the remote video render 60 dp above its bottom edge to leave room for the control
        // bar; the cast requires the render's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRemoteViewRender.getLayoutParams();
        layoutParams.bottomMargin = DimenUtils.dpToPx(60.0F);
        mRemoteViewRender.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The base class handles shared view ids first; this switch then covers only the teacher's
        // bottom-bar buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_camera_switch:
                if (cameraSwitchDialog == null) {
                    cameraSwitchDialog = new CameraSwitchDialog(this);
                }
                // Passes the current cameraMode on every show, so the reused dialog reflects the
                // mode active at that moment.
                cameraSwitchDialog.switchMode(cameraMode);
                cameraSwitchDialog.show();
                break;
            case R.id.ll_scribble:
                if (whiteBoardListener != null) {
                    // onDismiss is what opens the whiteboard fragment over the current score.
                    whiteBoardListener.onDismiss();
                }
                break;
            case R.id.ll_screenShot:
                screenShot();
                break;
            case R.id.ll_mute:
                doMute();
                break;
            case R.id.ll_lesson_score:
                seletecScore();
                break;
            default:
                break;
        }
    }

    private void screenShot() {
        // Refuses when the score pager is hidden or has no pages, with a toast asking the teacher
        // to add a score first.
        if (mVpScore.getVisibility() != View.VISIBLE || mVpScore.getAdapter().getCount() <= 0) {
            Toast.makeText(this, "当前未展示曲谱，请先添加", Toast.LENGTH_SHORT).show();
            return;
        }

        //设置缓存
        mVpScore.setDrawingCacheEnabled(true);
        mVpScore.buildDrawingCache();

        //处理水印
        Bitmap bitmap = WatermarkUtil.addWatermark(this, mVpScore.getDrawingCache(), DateUtils.formatDate(new Date()), 14, getResources().getColor(R.color.bright_sky_blue), 20, 10);

        //保存到相册
        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    private void doMute() {
        // The icon shows the state after the toggle. Starting unmuted (false), it sets the clicked
        // icon, flips isMute to true and calls muteLocalAudio(true).
        if (isMute) {
            iv_mute.setImageResource(R.drawable.icon_live_mute);
        } else {
            iv_mute.setImageResource(R.drawable.icon_live_mute_clicked);
        }
        isMute = !isMute;
        muteLocalAudio(isMute);
    }

    @Override
    protected void exitLive() {
        // Once the live has started, leaving goes through the exit dialog, which is told whether
        // the lesson time is up. Before that, the activity simply finishes.
        if (isStartLive) {
            if (liveExitDialog == null) {
                liveExitDialog = new LiveExitDialog(this);
            }
            liveExitDialog.updateExitState(isTimeUp);
            liveExitDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onReceivePing() {
        super.onReceivePing();
        // Only logs whether the live had started when the ping arrived; any other handling stays
        // in the base class.
        if (isStartLive) {
            Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onReceivePing 收到ping时已经开播成功");
        } else {
            Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onReceivePing 收到ping时开课还未成功");
        }
    }

    @Override
    void onJoinLiveRoomSuccess() {
        Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onJoinLiveRoomSuccess 老师加入直播间成功");
    }

    @Override
    protected void onUserLeaveChatRoom() {
        super.onUserLeaveChatRoom();

        // notificationHelper comes from the base class; the student's leaving and entering are
        // announced after the base handling runs.
        notificationHelper.notifyStudentLeave();
    }

    @Override
    protected void onUserJoinChatRoom() {
        super.onUserJoinChatRoom();

        notificationHelper.notifyStudentEnter();
    }

    @Override
    protected void onReceivePong() {
        super.onReceivePong();
        // A pong marks the other side online only after the live has started; before that this
        // override changes nothing.
        if (isStartLive) {
            isOtherOnline = true;
        }
    }

    @Override
    protected void onReceiveMicRequest() {
        super.onReceiveMicRequest();

        // Mic-link requests are answered only once the live has started; earlier requests get no
        // response, just a log line.
        if (isStartLive) {
            Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onReceiveMicRequest 收到连麦请求时，直播间已经ready，允许连麦");
            sendMicResp();
        } else {
            Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onReceiveMicRequest 收到连麦请求时，直播间还未ready，不允许连麦");
        }
    }

    private void sendMicResp() {
        Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->sendMicResp ");
        // Reads the chat room id and student user id from liveInfoResponse as strings, so live
        // info must already be loaded.
        LiveImManager.getInstance().sendMicLinkResp(String.valueOf(liveInfoResponse.getChatRoomId()), String.valueOf(liveInfoResponse.getStudentInfo().getUserId()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onRequestPermissionsResult ");
        // PermissionHelper routes the result to the @OnMPermission* methods with a matching
        // request code before the framework's own handling runs.
        PermissionHelper.handleRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onLivePermissionGranted ");

        // When the write-settings permission is needed, a tip dialog asks first and the request
        // starts only on confirm; getLiveInfo is not called in that branch here.
        if (WriteSettingPermissionUtil.needWriteSettingPermission()) {
            PermissionDialogs.showPermissionTips(this,"",new PermissionDialogs.PermissionClickListener(){
                @Override
                public void onPermissionConfirmed() {
                    WriteSettingPermissionUtil.requestWriteSettingPermission(TeacherLiveActivity.this);
                }
            });

        } else {
            getLiveInfo(lessonPlanId);
        }
    }

    @OnMPermissionDenied(100)
    public void onLivePermissionDenied() {
        Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onLivePermissionDenied ");
        // The tip names every live permission still denied, as described by PermissionNames.
        List<String> deniedPermissions = PermissionHelper.getDeniedPermissions(this, LIVE_PERMISSIONS);
        String tip = "" + PermissionNames.describe(deniedPermissions) + "权限，无法开启直播";
        PermissionDialogs.showPermissionTips(this,tip);
    }

    @OnMPermissionNeverAskAgain(100)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        Logger.debug("TAG_LIVE_NIM", "TeacherLiveActivity->onLivePermissionDeniedAsNeverAskAgain ");

        // Separates permissions that are merely denied from those marked never-ask-again. The
        // never-ask-again ones are always described, and plain denials are appended only when that
        // list is non-null and non-empty.
        List<String> deniedPermissions = PermissionHelper.getDeniedPermissionsOnly(this, LIVE_PERMISSIONS);
        List<String> neverAskAgainPermission = PermissionHelper.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS);

        StringBuilder sb = new StringBuilder();
        sb.append("无法开启直播，请到系统设置页面开启权限");
        sb.append(PermissionNames.describe(neverAskAgainPermission));

        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            sb.append("");
            sb.append(PermissionNames.describe(deniedPermissions));
        }
        PermissionDialogs.showPermissionTips(this,sb.toString());
    }

    /**
     * 关闭直播
     */
    public void onEvent(EmptySetting emptySetting) {
        // Closes the live on the server using the lesson plan id and live id. Only on success does
        // it open TeacherLiveEndActivity's route with lessonPlanId and finish; with no failure
        // handling here, the activity stays open if closing fails.
        final LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
        liveCloseRequest.setLessonPlanId(lessonPlanId);
        liveCloseRequest.setLiveId(liveInfoResponse.getId());
        LiveManager.getInstance().closeLive(liveCloseRequest, new BizCallback<Void>() {
            @Override
            public void onBizSuccess(Void v) {
                Router.build("/lesson/teacher_finish").withLong("lessonPlanId", lessonPlanId).navigation();
                TeacherLiveActivity.this.finish();
            }
        });
    }

    /**
     * 收到删除用户上传内容
     */
    public void onEvent(UserDocInfo eventDelete) {
        // Passes the event's user id, doc id and sequence to the base class's
        // deleteSketchStrokeRecord.
        deleteSketchStrokeRecord(eventDelete.userId, eventDelete.docId, eventDelete.sequence);
    }

    @Override
    protected void onVoiceModeSelected() {
        super.onVoiceModeSelected();
        // Voice and student modes restore the normal icons, text color and click listeners for
        // scribble and screenshot.
        iv_scribble.setImageResource(R.drawable.icon_live_scribble);
        iv_screenShot.setImageResource(R.drawable.icon_screen_shot);
        tv_scribble.setTextColor(getResources().getColor(R.color.color_10));
        tv_screenShot.setTextColor(getResources().getColor(R.color.color_10));
        ll_scribble.setOnClickListener(this);
        ll_screenShot.setOnClickListener(this);
    }

    @Override
    protected void onStudentModeSelected() {
        super.onStudentModeSelected();
        iv_scribble.setImageResource(R.drawable.icon_live_scribble);
        iv_screenShot.setImageResource(R.drawable.icon_screen_shot);
        tv_scribble.setTextColor(getResources().getColor(R.color.color_10));
        tv_screenShot.setTextColor(getResources().getColor(R.color.color_10));
        ll_scribble.setOnClickListener(this);
        ll_screenShot.setOnClickListener(this);
    }

    @Override
    protected void onFaceModeSelected() {
        super.onFaceModeSelected();
        // Face mode greys out scribble and screenshot and removes their listeners, so taps on them
        // do nothing until another mode is selected.
        iv_scribble.setImageResource(R.drawable.icon_live_scribble_gray);
        iv_screenShot.setImageResource(R.drawable.icon_screen_shot_gray);
        tv_scribble.setTextColor(getResources().getColor(R.color.color_3));
        tv_screenShot.setTextColor(getResources().getColor(R.color.color_3));
        ll_scribble.setOnClickListener(null);
        ll_screenShot.setOnClickListener(null);
    }

    /**
     * Shared with WhiteBoardFragment as its action listener. onDismiss shows the whiteboard for
     * the current score, onFinish removes it, and the getters supply room, student and doc ids
     * from the activity's state.
     */
    WhiteBoardListener whiteBoardListener = new WhiteBoardListener() {
        @Override
        public void onDismiss() {
            String currScorePath = getCurrScorePath();
            SketchData sketchData = getCurrScoreSketchData();
            // With no current score path, a toast is shown and no whiteboard opens.
            if (TextUtils.isEmpty(currScorePath)) {
                ToastUtils.show("");
            } else {
                fl_wb_contaner.setVisibility(View.VISIBLE);
                // The fragment is built from the current score path, sketch data and live info; it
                // stays in place until onFinish releases it.
                if (null == mWbFragment) {
                    mWbFragment = WhiteBoardFragment.newInstance(currScorePath, sketchData, liveInfoResponse);
                    mWbFragment.setActionListener(whiteBoardListener);
                }
                getSupportFragmentManager().beginTransaction().
                        add(R.id.fl_wb_container, mWbFragment).commit();
            }
        }

        @Override
        public void onFinish() {
            // Detaches the listener and drops the fragment reference, so the next open builds a
            // fresh fragment for whatever score is current then.
            if (null != mWbFragment) {
                mWbFragment.setActionListener(null);
                getSupportFragmentManager().beginTransaction().remove(mWbFragment).commit();
                mWbFragment = null;
            }
            // The container is emptied and hidden even when no fragment exists.
            fl_wb_contaner.removeAllViews();
            fl_wb_contaner.setVisibility(View.GONE);
        }

        @Override
        public String getRoomId() {
            return getCurrentRoomId();
        }

        @Override
        public String getStudentId() {
            return TeacherLiveActivity.this.getStudentId();
        }

        @Override
        public String getDocId() {
            return getCurrScoreDocId();
        }
    };
}
