/*
 * Runs the student side of a live lesson on top of the shared live screen it extends, and fills in
 * the student layouts and callbacks. After creation it asks for the live permissions. A successful
 * IM login sends a ping, and the teacher's pong decides whether to join the channel, request the
 * mic or report the course over. A failed join either requests the mic again or pings again, so
 * the student keeps retrying until connected. The bottom bar lets the student flip the camera
 * orientation and tell the teacher over IM. Leaving once time is up closes the live on the server
 * and may open the teacher evaluation screen.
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
import com.beltetor.partner.live.manager.im.ManagerIm;
import com.beltetor.solo.permission.MPermission;
import com.beltetor.solo.permission.annotation.OnMPermissionDenied;
import com.beltetor.solo.permission.annotation.OnMPermissionGranted;
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

import org.jetbrains.annotations.Nullable;

@Description(name = "Finger钢琴_【上课】直播间_老版陪练")
@Route(path = "/live/audience_v2")
public class StudentLiveActivity2 extends LiveBaseActivity2 {

    /**
     * Created on the first orientation tap while the teacher is online, then reused for every
     * later tap.
     */
    private CameraOrientationHintDialog mDialog;

    @Override
    protected void afterCreate(@Nullable Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Only the request is made here; the outcome comes back through the three handlers for
        // request code 100 at the end of the class.
        requestLivePermission();
    }



    @Override
    protected void dispatchInitNoneScoreView(LinearLayout noneScoreView) {
        // The third argument attaches the inflated layout directly to noneScoreView, so the return
        // value is not needed.
        LayoutInflater.from(this).inflate(R.layout.layout_live_student_no_score, noneScoreView, true);
    }

    @Override
    protected void dispatchInitBottomView(View v_bottom_control) {
        // The student bar is looked up by its own id, so the passed v_bottom_control is not used
        // for it.
        View studentBottomView = findViewById(R.id.student_bottom_control);
        studentBottomView.setVisibility(View.VISIBLE);
        studentBottomView.findViewById(R.id.btn_camera_orientation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the teacher online the dialog is never built or shown; the student only
                // gets a toast saying the switch must wait until the other side is online.
                if (isOtherOnline()){
                    if (mDialog == null){
                        mDialog = new CameraOrientationHintDialog(StudentLiveActivity2.this,
                                new CameraOrientationHintDialog.OnSureClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        // Online status is checked again on confirm because the
                                        // teacher may have left while the dialog was open.
                                        if (isOtherOnline()){
                                            // Toggles between 0 and 1, and any value other than 1
                                            // becomes 1. For example, 1 becomes 0, while 0 or an
                                            // unset value becomes 1.
                                            if (getMCameraOrientation() == 1){
                                                setMCameraOrientation(0);
                                            }else {
                                                setMCameraOrientation(1);
                                            }
                                            // The CameraModeEvent with false is posted only for
                                            // camera modes 1 and 2; other modes get no event.
                                            if (getCameraMode() == 1 || getCameraMode() == 2){
                                                EventBusUtil.post(new CameraModeEvent(getCameraMode(),false));
                                            }
                                            // Sends the orientation that was just set, as a
                                            // decimal string such as "0", to the teacher in this
                                            // chat room.
                                            ManagerIm.getInstance().sendCameraOrientation(getChatRoomId(),getTeacherId(),String.valueOf(getMCameraOrientation()));
                                        }else {
                                            ToastUtil.showNormalToast(StudentLiveActivity2.this,"对方尚未在线,待对方上线后才能切换");
                                        }
                                    }
                                });
                    }
                    // The vertical flag is set after show() on each tap. An orientation of 0 marks
                    // the dialog vertical, so a reused dialog reflects the current state.
                    mDialog.show();
                    mDialog.setIsVertical(getMCameraOrientation() == 0);
                }else {
                    ToastUtil.showNormalToast(StudentLiveActivity2.this,"对方尚未在线,待对方上线后才能切换");
                }

            }
        });

        studentBottomView.findViewById(R.id.btn_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectScore();
            }
        });
    }

    @Override
    protected void onUserJoinChatRoom() {
        super.onUserJoinChatRoom();
        // Shows the teacher-present notice only after the base class has handled the join.
        getNotificationHelper().teacherIsHere();
    }

    @Override
    protected void onUserLeaveChatRoom() {
        super.onUserLeaveChatRoom();
        getNotificationHelper().teacherIsLeave();
    }

    @Override
    public void exitLive() {
        // If time is not up, exitLive does nothing and the student stays in the room.
        if (isTimeUp()) {
            // Reason 1 closes the live and then opens the evaluation. Only onBizSuccess is
            // handled, so if the close request fails the activity stays open.
            if (getTimeUpReason() == 1){
                //关闭直播后进入上课评价
                LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
                liveCloseRequest.setLessonPlanId(getLessonPlanId());
                liveCloseRequest.setLiveId(getLiveInfoResponse().getId());
                ManagerLive.getInstance().studentCloseLive(liveCloseRequest, new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void data) {
                        String teacherIcon = getLiveInfoResponse().getTeacherInfo().getIconPath();
                        String teacherName = getLiveInfoResponse().getTeacherInfo().getUserNick();
                        long teacherId = getLiveInfoResponse().getTeacherInfo().getUserId();
                        // The lesson plan id is passed as the evaluation's bizId with bizType 6,
                        // together with the teacher's id, name and icon from the live info.
                        StudentLiveEndActivity.toStudentEvaluate(getLessonPlanId(),
                                6,
                                teacherId,teacherName,teacherIcon);
                        finish();
                    }
                });

            } else if (getTimeUpReason() == 2) {
                // Reason 2 asks before leaving. "Wait" (confirm) only dismisses the dialog, while
                // "Exit" (cancel) closes the live on the server and finishes after success.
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
                            public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                                LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
                                liveCloseRequest.setLessonPlanId(getLessonPlanId());
                                liveCloseRequest.setLiveId(getLiveInfoResponse().getId());
                                ManagerLive.getInstance().studentCloseLive(liveCloseRequest,
                                        new OkHttpRequestCallBack<Void>() {
                                            @Override
                                            public void onBizSuccess(Void data) {
                                                finish();
                                            }
                                        });
                            }
                        }).build().show();
            } else {
                // Any other reason finishes at once, without a server close request.
                finish();
            }
        }
    }

    @Override
    protected void onReceivePong() {
        super.onReceivePong();
        // Any pong counts as the teacher being online, and this flag gates the orientation button
        // and the join-failure retry.
        setOtherOnline(true);
        // Status 1 joins the channel directly, 0 posts MIC_REQ to the handler, and -1 shows an
        // exit dialog; any other status does nothing.
        if (getCourseStatus() == 1) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 直播已经开始，直接连麦");
            joinChannel();
        } else if (getCourseStatus() == 0) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 课程未开始，请求连麦");
            //未开始，则主动请求连麦
            getHandler().sendEmptyMessage(MIC_REQ);
        } else if (getCourseStatus() == -1){
            showCustomDialog("课程已结束，点击确定退出", "确定");
        }
    }

    @Override
    public void onLoginImSuccess() {
        // The ping starts the connection chain; its pong arrives in onReceivePong.
        ping();//IM登录成功，就发送ping消息看老师是否在线
    }


    @Override
    public void onJoinLiveRoomSuccess() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomSuccess 学生加入直播间成功");
    }

    @Override
    public void onJoinLiveRoomFailed() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 学生连麦失败");
        //连麦失败，老师在线则请求连麦，否则重新发送ping
        if (isOtherOnline()){
            MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 学生请求连麦");
            requestMic();
        }else{
            MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinLiveRoomFailed 学生发送PING");
            ping();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onRequestPermissionsResult ");
        // MPermission handles the result first, dispatching to the methods annotated for request
        // code 100 below, and then the base class sees it.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onLivePermissionGranted ");
        // Each of the three handlers logs and hands off to the matching base-class method.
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
