/*
 * Shows a full-screen card for the other participant in a live lesson, with their avatar, their
 * nickname and the role opposite to the signed-in account, and lets an isAnchor account urge the
 * student. The constructor fills the fixed parts once. After that, the ILiveCountDown callback
 * rewrites the status and time texts on each tick, based on the sign of the count, the time-up
 * flag, whether the live session has started and whether the other side is online. A tap on the
 * side areas, the container or the hide button dismisses it.
 */
package com.beltetor.partner.live.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.live.bean.request.UrgeStudentRequest;
import com.beltetor.partner.live.manager.ManagerLive;
import com.beltetor.partner.live.presenter.ILiveCountDown;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.user.dto.UserResponse;
import com.beltetor.partner.utils.TimeUtil;
import com.beltetor.solo.live.widget.FullScreenDialog;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

/**
 *
 * 用户
 */

public class UserStatusDialog extends FullScreenDialog implements ILiveCountDown {

    /**
     * Read when each dialog is created, so every instance uses the role of the account signed in at
     * that moment.
     */
    private final boolean isAnchor = AccountManagerPartner.getInstance().isTeacher();

    @BindView(R.id.sdv_user_icon)
    protected SimpleDraweeView sdv_user_icon;
    @BindView(R.id.etv_user_name)
    protected EmojiconTextView etv_user_name;
    @BindView(R.id.tv_user_identity)
    protected TextView tv_user_identity;
    @BindView(R.id.tv_lesson_status)
    protected TextView tv_lesson_status;
    @BindView(R.id.tv_lesson_time)
    protected TextView tv_lesson_time;

    //教师等待学生提示文案 和 催促按钮
    @BindView(R.id.rl_teacher_wait_student)
    protected RelativeLayout rl_teacher_wait_student;
    @BindView(R.id.tv_student_wait_teacher)
    protected TextView tv_student_wait_teacher;
    @BindView(R.id.tv_prompt_student)
    protected TextView tv_prompt_student;

    @BindView(R.id.tv_hide_dialog)
    protected TextView tv_hide_dialog;

    private UrgeStudentRequest urgeStudentRequest;

    /**
     * Starts at 0, so the first urge always passes the ten-second check.
     */
    private long mLastUrgeTime = 0;

    private UserResponse userResponse;

    private Long lessonPlanId;

    @BindView(R.id.v_left)
    View vLeft;
    @BindView(R.id.v_right)
    View vRight;

    public UserStatusDialog(@NonNull Context context, UserResponse userResponse, Long lessonPlanId) {
        super(context);
        setContentView(R.layout.dialog_user_status);
        // Unlike the exit dialog, this one closes on a touch outside it.
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        // userResponse must be non-null, because initView reads it right after these assignments.
        this.userResponse = userResponse;
        this.lessonPlanId = lessonPlanId;

        initView();
    }


    private void initView() {
        FrescoUtil.displayImage(sdv_user_icon, userResponse.getIconPath());
        etv_user_name.setText(userResponse.getUserNick());

        if (isAnchor) {
            rl_teacher_wait_student.setVisibility(View.VISIBLE);
            tv_student_wait_teacher.setVisibility(View.GONE);

            // The label names the opposite role: an isAnchor account sees the student label, and
            // any other account sees the teacher label.
            tv_user_identity.setText("学生");
        } else {
            rl_teacher_wait_student.setVisibility(View.GONE);
            tv_student_wait_teacher.setVisibility(View.VISIBLE);

            tv_user_identity.setText("老师");
        }
    }

    @OnClick(R.id.rl_container)
    protected void hideDialogontainer() {
        dismiss();
    }

    @OnClick(R.id.v_left)
    protected void hideDialogLeft() {
        dismiss();
    }

    @OnClick(R.id.v_right)
    protected void hideDialogRight() {
        dismiss();
    }

    @OnClick(R.id.tv_hide_dialog)
    protected void hideDialog() {
        dismiss();
    }

    /**
     * After a success at 100000 ms, a tap at 105000 gives 5000 < 10000 and only shows the
     * too-frequent toast, while a tap at 112000 gives 12000 and sends. The time is recorded only
     * on success, so a failed request never starts the wait, and taps made while a request is
     * still pending are not blocked here.
     */
    @OnClick(R.id.tv_prompt_student)
    protected void promptStudent() {
        //催促
        if (System.currentTimeMillis() - mLastUrgeTime < 10 * 1000) {
            Toast.makeText(getContext(), "操作太频繁,请稍后再试...", Toast.LENGTH_SHORT).show();
        } else {
            // One request object is kept and reused; only the lesson plan id is set on it again
            // before each send.
            if (urgeStudentRequest == null) {
                urgeStudentRequest = new UrgeStudentRequest();
            }

            urgeStudentRequest.setLessonPlanId(lessonPlanId);

            ManagerLive.getInstance().urgeStudent(urgeStudentRequest, new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void aVoid) {
                    Toast.makeText(UserStatusDialog.this.getContext(), "催促学生成功", Toast.LENGTH_SHORT).show();
                    mLastUrgeTime = System.currentTimeMillis();
                }
            });
        }
    }

    @Override
    public void countDown(long countDown, boolean isTimeUp, boolean isStartLive, boolean isOtherOnline) {
        // A negative count means class has not begun. For example, countDown -5 with isAnchor true
        // shows the wait-for-student status plus the remaining time from TimeUtil.
        if (countDown < 0) {//没到上课时间
            if (isAnchor) {
                tv_lesson_status.setText("等待学生进入");
            } else {
                tv_lesson_status.setText("等待老师进入");
            }
            tv_lesson_time.setText("距离上课时间还有 " + TimeUtil.calculateTime(countDown));
        } else {

            if (isTimeUp) {//已到下课时间

                tv_student_wait_teacher.setVisibility(View.GONE);

                // Only a non-anchor account whose session never started gets the early-exit text;
                // everyone else sees the can-finish status.
                if (!isStartLive && !isAnchor) {
                    tv_lesson_status.setText("等待老师进入");
                    tv_lesson_time.setText("您可以提前退出教室，退出后课券会返还给您");

                } else {
                    tv_lesson_status.setText("可下课");
                    tv_lesson_time.setText("当前已到下课时间" + TimeUtil.calculateTime(countDown));
                }

            } else {
                // An isAnchor account always takes this branch before time is up, even when the
                // session has not started.
                if (isStartLive || isAnchor) {//未到下课时间

                    if (isOtherOnline) {
                        tv_lesson_status.setText("正在上课");
                        tv_student_wait_teacher.setVisibility(View.GONE);
                    } else {
                        tv_lesson_status.setText((isAnchor ? "学生" : "老师") + "暂时离开");
                        tv_student_wait_teacher.setVisibility(View.GONE);
                    }
                } else {
                    tv_lesson_status.setText("等待老师进入");
                    // Only the hint's text changes here; its visibility is left as it was.
                    tv_student_wait_teacher.setText("老师正在赶来，先活动下手指吧");
                }
                tv_lesson_time.setText("课程已开始" + TimeUtil.calculateTime(countDown));
            }
        }



        // When the session has started and the other side is online, the urge button is hidden and
        // the hide button is widened and centred. Nothing in this method restores them on later
        // ticks.
        if(isStartLive && isOtherOnline) {
            tv_prompt_student.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tv_hide_dialog.getLayoutParams();
            params.width = DisplayUtil.getDimensionPixelSize(getContext(), R.dimen.dp_160);
            // -1 is RelativeLayout.TRUE, which turns the centre rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // removeRule exists only from API 17, so older devices keep any ALIGN_PARENT_LEFT rule
            // alongside the centre rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            params.leftMargin = 0;

            tv_hide_dialog.setLayoutParams(params);
        }
    }
}
