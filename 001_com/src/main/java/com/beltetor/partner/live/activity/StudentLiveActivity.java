/*
 * Runs the student side of the older practice-style live lesson through the template hooks of
 * LiveBaseActivity. It asks for live permissions after creation, fills the score placeholder and
 * bottom bar with student views, and reports when the teacher comes and goes. The connection goes
 * IM login, then ping, then on pong the teacher is marked online and the course status decides
 * between joining the channel, queuing a mic request or showing an end dialog. A failed join
 * retries with a mic request or a new ping, depending on whether the other side is online.
 * exitLive only acts once time is up, and the reason chooses between closing the live and opening
 * an evaluation, asking the student to confirm, or finishing at once.
 */
package com.beltetor.partner.live.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.partner.live.bean.request.LiveCloseRequest;
import com.beltetor.partner.live.dialog.CameraOrientationHintDialog;
import com.beltetor.partner.live.event.CameraModeEvent;
import com.beltetor.partner.live.manager.ManagerLive;
import com.beltetor.partner.live.manager.im.NimManagerIm;
import com.beltetor.solo.permission.MPermission;
import com.beltetor.solo.permission.annotation.OnMPermissionDenied;
import com.beltetor.solo.permission.annotation.OnMPermissionGranted;
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

import org.jetbrains.annotations.Nullable;

/**
 * Registered with ARouter under "/live/audience", so other screens open it by that path.
 */
@Description(name = "Finger钢琴_【上课】直播间_老版陪练")
@Route(path = "/live/audience")
public class StudentLiveActivity extends LiveBaseActivity {

    /**
     * Created on the first click of the orientation button and reused after that, so the
     * sure-click listener is attached only once.
     */
    private CameraOrientationHintDialog mDialog;

    @Override
    protected void afterCreate(@Nullable Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The permission result comes back through onRequestPermissionsResult and the methods
        // annotated with code 100 below.
        requestLivePermission();
    }

    @Override
    protected void dispatchInitNoneScoreView(LinearLayout layout_none_score) {
        // attachToRoot is true, so the inflated view becomes a child of layout_none_score.
        LayoutInflater.from(this).inflate(R.layout.layout_live_student_no_score, layout_none_score, true);
    }

    @Override
    protected void dispatchInitBottomView(View v_bottom_control) {
        // The passed view is not used. The student bar is looked up by id in this activity's
        // layout and made visible.
        View student_bottom_control = findViewById(R.id.student_bottom_control);
        student_bottom_control.setVisibility(View.VISIBLE);
        student_bottom_control.findViewById(R.id.btn_camera_orientation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online state is checked before the dialog opens and again on confirm, because
                // the teacher may have gone offline while the dialog was showing.
                if (isOtherOnline()) {
                    if (mDialog == null) {
                        mDialog = new CameraOrientationHintDialog(StudentLiveActivity.this, new CameraOrientationHintDialog.OnSureClickListener() {
                            @Override
                            public void onSureClick() {
                                if(isOtherOnline()) {
                                    // The orientation toggles between 0 and 1. Judging by
                                    // setIsVertical below, 0 is vertical.
                                    if (getMCameraOrientation() == 1) {
                                        setMCameraOrientation(0);
                                    } else {
                                        setMCameraOrientation(1);
                                    }
                                    // For camera modes 1 and 2, a CameraModeEvent is posted again
                                    // with the current mode and false after the orientation
                                    // changes.
                                    if (getCameraMode() == 1 || getCameraMode() == 2) {
                                        EventBusUtil.post(new CameraModeEvent(getCameraMode(), false));
                                    }
                                    // The new orientation goes to the teacher over the chat room
                                    // as a string, "0" or "1".
                                    NimManagerIm.getInstance().sendCameraOrientation(getChatRoomId(), getTeacherId(), String.valueOf(getMCameraOrientation()));
                                } else {
                                    ToastUtil.showNormalToast(StudentLiveActivity.this, "对方尚未在线,待对方上线后才能切换");
                                }

                            }
                        });
                    }
                    mDialog.show();
                    // Set after each show so the dialog reflects the orientation left by earlier
                    // toggles.
                    mDialog.setIsVertical(getMCameraOrientation() == 0);
                } else {
                    ToastUtil.showNormalToast(StudentLiveActivity.this, "对方尚未在线,待对方上线后才能切换");
                }
            }
        });
        student_bottom_control.findViewById(R.id.btn_selected_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击【选择乐谱】
                selectScore();
            }
        });
    }

    @Override
    protected void onUserJoinChatRoom() {
        super.onUserJoinChatRoom();
        //老师进入聊天室
        getNotificationHelper().teacherIsHere();
    }

    @Override
    protected void onUserLeaveChatRoom() {
        super.onUserLeaveChatRoom();
        //老师离开聊天室
        getNotificationHelper().teacherIsLeave();
    }


    @Override
    public void exitLive() {
        // Does nothing while the lesson time is not up.
        if (isTimeUp()) {
            if (getTimeUpReason() == 1) { //下课
                // Reason 1: the live is closed on the server first. Only when that succeeds does
                // the evaluation screen open with the teacher's id, name and icon, after which
                // this screen finishes.
                LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
                liveCloseRequest.setLessonPlanId(getLessonPlanId());
                liveCloseRequest.setLiveId(getLiveInfoResponse().getId());
                ManagerLive.getInstance().studentCloseLive(liveCloseRequest, new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void data) {
                        String teacherIcon = getLiveInfoResponse().getTeacherInfo().getIconPath();
                        String teacherName = getLiveInfoResponse().getTeacherInfo().getUserNick();
                        long teacherId = getLiveInfoResponse().getTeacherInfo().getUserId();
                        StudentLiveEndActivity.toStudentEvaluate(getLessonPlanId(), 6, teacherId, teacherName, teacherIcon);
                        finish();
                    }
                });
            } else if (getTimeUpReason() == 2) {
                // Reason 2: the confirm button "再等等" only dismisses the dialog and keeps waiting.
                // The cancel button "退出" closes the live and finishes once the server reports
                // success.
                new PlainCustomAlertDialog.Builder(this)
                        .setTitle("老师正在路上")
                        .setMessage("确定退出吗")
                        .setConfirmText("再等等")
                        .setConfirmTextColor(R.color.bright_sky_blue)
                        .setCancelText("退出")
                        .setCancelTextColor(R.color.bright_sky_blue)
                        .setCanceledOnTouchOutside(false)
                        .setBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss();
                                LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
                                liveCloseRequest.setLessonPlanId(getLessonPlanId());
                                liveCloseRequest.setLiveId(getLiveInfoResponse().getId());
                                ManagerLive.getInstance().studentCloseLive(liveCloseRequest, new OkHttpRequestCallBack<Void>() {
                                    @Override
                                    public void onBizSuccess(Void data) {
                                        finish();
                                    }
                                });
                            }
                        })
                        .build()
                        .show();
            } else {
                // Any other reason finishes without sending a close request.
                finish();
            }
        }
    }

    @Override
    protected void onReceivePong() {
        super.onReceivePong();
        // Marked online before branching, so onJoinLiveRoomFailed and the orientation button treat
        // the teacher as present from now on.
        setOtherOnline(true);
        //ping后收到pong,判断直播状态,并请求连麦
        if (getCourseStatus() == 1) {
            // Status 1 joins the channel directly and status 0 posts MIC_REQ to the handler.
            // Status -1 shows the end dialog, and any other value does nothing.
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 直播已经开始，直接连麦");
            joinChannel();
        } else if (getCourseStatus() == 0) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 课程未开始，请求连麦");
            getHandler().sendEmptyMessage(MIC_REQ);
        } else if (getCourseStatus() == -1) {
            showCustomDialog("课程已结束，点击确定退出", "确定");
        }
    }


    @Override
    public void onLoginImSuccess() {
        //登录IM成功后ping教师端
        ping();
    }


    @Override
    public void onJoinLiveRoomSuccess() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomSuccess 学生加入直播间成功");
    }

    @Override
    public void onJoinLiveRoomFailed() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 学生连麦失败");
        // With the teacher online, only the mic request is repeated. Otherwise a new ping is sent,
        // and its pong starts the join again.
        if (isOtherOnline()) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 学生请求连麦");
            requestMic();
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 学生发送PING");
            ping();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onRequestPermissionsResult ");
        // MPermission dispatches the result to the methods annotated with the matching request
        // code before the platform's handling runs.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Code 100 must match the request code used by requestLivePermission, or none of these three
     * handlers is called.
     */
    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onLivePermissionGranted ");
        permissionGranted();
    }

    @OnMPermissionDenied(100)
    public void onLivePermissionDenied() {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onLivePermissionDenied ");
        permissionDenied();
    }

    @OnMPermissionNeverAskAgain(100)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onLivePermissionDeniedAsNeverAskAgain ");
        permissionDeniedAndNeverAskAgain();
    }
}
