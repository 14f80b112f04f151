/*
 * Drives the student side of a live lesson on top of the shared live base activity. On creation it
 * asks for live permissions, and the live info for the lesson plan is fetched only once they are
 * granted and no write-settings permission is still needed. Base-class hooks are overridden to
 * build the student's score buttons, hide the bottom control bar and show teacher enter and leave
 * notices. The other side's pong triggers joining the channel, a mic request or an ended-lesson
 * dialog, depending on the course status. When time is up, exitLive closes the live through
 * LiveManager and then either opens the rating page or just finishes, depending on the reason.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.permission.PermissionHelper;
import com.beltetor.solo.permission.annotation.OnMPermissionDenied;
import com.beltetor.solo.permission.annotation.OnMPermissionGranted;
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain;
import com.beltetor.solo.permission.util.PermissionNames;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.WriteSettingPermissionUtil;
import com.beltetor.partner.live.bean.request.LiveCloseRequest;
import com.beltetor.solo.plugin.partner.live.callback.ScoreFlipListener;
import com.beltetor.solo.plugin.partner.live.manager.LiveManager;
import com.beltetor.solo.plugin.partner.live.feedback.PermissionDialogs;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

import java.util.List;

/**
 * 学生上课界面
 *
 */
@Route(path = "/live/audience")
public class StudentLiveActivity extends LiveBaseActivity implements ScoreFlipListener {

    /**
     * Button inflated into the no-score placeholder; it and iv_lesson_score both call
     * seletecScore.
     */
    private Button btn_lesson_score;
    /**
     * Score icon taken from the activity layout. It is shown in voice and student modes only while
     * the score pager is visible and the no-score placeholder is gone, and it is hidden in face
     * mode.
     */
    private ImageView iv_lesson_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request starts right after base setup. In this class getLiveInfo is
        // called only from onLivePermissionGranted, so live info waits for the permission result.
        requestLivePermission();
    }

    @Override
    protected void dispatchInitNoneScoreView(LinearLayout ll_none_score) {
        // Inflating with attachToRoot true adds the layout to ll_none_score and returns that
        // container, so findViewById searches the newly attached layout for the button.
        btn_lesson_score = (Button) LayoutInflater.from(this).inflate(R.layout.layout_live_student_no_score, ll_none_score, true).findViewById(R.id.btn_lesson_score);
        btn_lesson_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletecScore();
            }
        });
    }

    @Override
    protected void dispatchInitBottomView(View v_bottom_control) {
        // The student has no bottom controls, so the bar is hidden and the score icon is looked up
        // from the activity's own layout instead.
        v_bottom_control.setVisibility(View.GONE);
        // The mode hooks below use iv_lesson_score without a null check, so this lookup must
        // succeed before any mode is selected.
        iv_lesson_score = (ImageView) findViewById(R.id.iv_lesson_score);
        iv_lesson_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletecScore();
            }
        });
        //调整远端画面的底部边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRemoteViewRender.getLayoutParams();
        // With the bottom bar gone, the remote render view gets a fixed 10dp bottom margin. The
        // cast means its parent must be a RelativeLayout.
        layoutParams.bottomMargin = DimenUtils.dpToPx(10.0F);
        mRemoteViewRender.setLayoutParams(layoutParams);
    }

    @Override
    protected void onUserJoinChatRoom() {
        super.onUserJoinChatRoom();
        // The base handling runs first, then the teacher-enter notice is shown.
        notificationHelper.notifyTeacherEnter();
    }

    @Override
    protected void onUserLeaveChatRoom() {
        super.onUserLeaveChatRoom();
        notificationHelper.notifyTeacherLeave();
    }

    @Override
    protected void onVoiceModeSelected() {
        super.onVoiceModeSelected();
        // The icon appears only if a score is on screen (pager visible) and the no-score
        // placeholder is hidden; otherwise its visibility is left as it was.
        if (mVpScore.getVisibility() == View.VISIBLE && ll_none_score.getVisibility() == View.GONE) {
            iv_lesson_score.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStudentModeSelected() {
        super.onStudentModeSelected();
        // Same condition as in voice mode.
        if (mVpScore.getVisibility() == View.VISIBLE && ll_none_score.getVisibility() == View.GONE) {
            iv_lesson_score.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFaceModeSelected() {
        super.onFaceModeSelected();
        // Face mode hides the icon whatever the score state.
        iv_lesson_score.setVisibility(View.GONE);
    }

    /**
     * 退出页面
     */
    @Override
    protected void exitLive() {
        //时间到后根据原因处理退出
        if (isTimeUp) {
            // If isTimeUp is false nothing happens and the page stays open. For reason 1 the live
            // is closed on the server first, and the rating page opens only in the success
            // callback.
            if (timeUpReason == 1) {
                // The request carries lessonPlanId and the live id from liveInfoResponse, so the
                // live info must already be loaded.
                LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
                liveCloseRequest.setLessonPlanId(lessonPlanId);
                liveCloseRequest.setLiveId(liveInfoResponse.getId());
                LiveManager.getInstance().closeLiveByStudent(liveCloseRequest, new BizCallback<Void>() {
                    @Override
                    public void onBizSuccess(Void aVoid) {
                        navigateToStudentRate(aVoid);
                    }

                    // Reads the teacher's icon, nick and user id from liveInfoResponse and sends
                    // them with lessonPlanId to the rating route. They use the
                    // StudentLiveEndActivity key constants, and its injector reads them back by
                    // the same strings.
                    public void navigateToStudentRate(Void aVoid) {
                        String teacherIcon = liveInfoResponse.getTeacherInfo().getIconPath();
                        String teacherName = liveInfoResponse.getTeacherInfo().getUserNick();
                        long teacherId = liveInfoResponse.getTeacherInfo().getUserId();
                        Router.build("/lesson/student_rate")
                                .withLong(StudentLiveEndActivity.EXTRA_KEY_LESSON_PLAN_ID, lessonPlanId)
                                .withString(StudentLiveEndActivity.EXTRA_KEY_TEACHER_NAME, teacherName)
                                .withLong(StudentLiveEndActivity.EXTRA_KEY_TEACHER_ID, teacherId)
                                .withString(StudentLiveEndActivity.EXTRA_KEY_TEACHER_ICON, teacherIcon)
                                .navigation();
                        // Finishing after navigation takes the live page off the back stack, so
                        // leaving the rating page does not return to it.
                        StudentLiveActivity.this.finish();
                    }
                });
            } else if (timeUpReason == 2) {
                // Reason 2 shows a dialog that cannot be dismissed by back or outside touch.
                // Confirm only dismisses it and keeps the student here. Cancel dismisses it,
                // closes the live and finishes the page on success.
                new PlainCustomAlertDialog.Builder(StudentLiveActivity.this)
                        .setTitle("老师正在路上")
                        .setContent("")
                        .setConfirmText("")
                        .setConfirmTextColor(R.color.bright_sky_blue)
                        .setCancelText("")
                        .setCancelTextColor(R.color.bright_sky_blue)
                        .setCancelable(false)
                        .setOnBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(PlainCustomAlertDialog plainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss();
                                // Same close request as for reason 1, but on success the page just
                                // finishes without opening the rating page.
                                LiveCloseRequest liveCloseRequest = new LiveCloseRequest();
                                liveCloseRequest.setLessonPlanId(lessonPlanId);
                                liveCloseRequest.setLiveId(liveInfoResponse.getId());
                                LiveManager.getInstance().closeLiveByStudent(liveCloseRequest, new BizCallback<Void>() {
                                    @Override
                                    public void onBizSuccess(Void aVoid) {
                                        finishActivity(aVoid);
                                    }

                                    public void finishActivity(Void aVoid) {
                                        StudentLiveActivity.this.finish();
                                    }
                                });
                            }
                        })
                        .build().show();
            } else {
                // Any other reason finishes at once without any close request.
                StudentLiveActivity.this.finish();
            }
        }
    }

    /**
     * 收到对方的Pong，表示对方在线，根据课程状态处理
     */
    @Override
    protected void onReceivePong() {
        super.onReceivePong();
        // isOtherOnline records that the other side answered; courseStatus then picks the action.
        isOtherOnline = true;
        // Status 1: as the log says, the live has already started, so the channel is joined
        // directly.
        if (courseStatus == 1) {
            Logger.log("TAG_LIVE_NIM", "StudentLiveActivity->onReceivePong 直播已经开始，直接连麦");
            //直播已经开始了
            joinChannel();
        } else if (courseStatus == 0) {
            Logger.log("TAG_LIVE_NIM", "");
            // Status 0: a MIC_REQ message is posted to the base handler instead of joining now.
            handler.sendEmptyMessage(MIC_REQ);
        } else if (courseStatus == -1) {
            // Status -1 shows the course-ended dialog. Any other status does nothing beyond
            // setting isOtherOnline.
            showCustomDialog("课程已结束，点击确定退出", "");
        }
    }

    @Override
    void onJoinLiveRoomSuccess() {
        // Only logs; the student side does no further work after joining the live room.
        Logger.log("TAG_LIVE_NIM", "StudentLiveActivity->onJoinLiveRoomSuccess 学生加入直播间成功");
    }

    @Override
    public void onScoreFlip() {
        //学生端不对翻页进行操作
    }

    /**
     * 权限相关
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("TAG_LIVE_NIM", "StudentLiveActivity->onRequestPermissionsResult ");
        // PermissionHelper gets the result before the superclass does. The annotated handlers
        // below are all keyed to request code 100.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        Logger.log("TAG_LIVE_NIM", "StudentLiveActivity->onLivePermissionGranted ");
        // Granted runtime permissions are not enough when write-settings access is still needed.
        // In that case a tips dialog leads to the write-settings request, and getLiveInfo is not
        // called from here.
        if (WriteSettingPermissionUtil.needWriteSettingPermission()) {
            PermissionDialogs.PermissionClickListener confirmListener = new PermissionDialogs.PermissionClickListener() {
                @Override
                public void onPermissionConfirmed() {
                    WriteSettingPermissionUtil.requestWriteSettingPermission(StudentLiveActivity.this);
                }
            };
            String permissionTips = "";
            PermissionDialogs.showPermissionTips(this, permissionTips, confirmListener);
        } else {
            getLiveInfo(lessonPlanId);
        }
    }

    @OnMPermissionDenied(100)
    public void onLivePermissionDenied() {
        Logger.log("TAG_LIVE_NIM", "StudentLiveActivity->onLivePermissionDenied ");
        // Collects which LIVE_PERMISSIONS are still denied so the tip can name them.
        List<String> deniedPermissions = PermissionHelper.getDeniedPermissions(this, LIVE_PERMISSIONS);
        String tip = "" + PermissionNames.joinNames(deniedPermissions) + "权限，无法开启直播";
        PermissionDialogs.showPermissionTips(this, tip);
    }

    @OnMPermissionNeverAskAgain(100)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        Logger.log("TAG_LIVE_NIM", "StudentLiveActivity->onLivePermissionDeniedAsNeverAskAgain ");
        // Splits the refused permissions into those that can still be asked for and those marked
        // never-ask-again. The message always names the latter and adds the former only when that
        // list is non-null and non-empty.
        List<String> deniedPermissions = PermissionHelper.getDeniedButAskablePermissions(this, LIVE_PERMISSIONS);
        List<String> neverAskAgainPermission = PermissionHelper.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS);
        StringBuilder sb = new StringBuilder();
        sb.append("无法开启直播，请到系统设置页面开启权限").append(PermissionNames.joinNames(neverAskAgainPermission));
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            sb.append("").append(PermissionNames.joinNames(deniedPermissions));
        }
        PermissionDialogs.showPermissionTips(this, sb.toString());
    }
}
