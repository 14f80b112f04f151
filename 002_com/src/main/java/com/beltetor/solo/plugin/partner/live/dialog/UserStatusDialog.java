/*
 * Shows a full-screen card for a lesson participant and keeps its status text in step with the
 * live room. The constructor inflates the layout, binds the views, stores the user and lesson plan
 * id, then fills in the avatar, nickname and role once. After that, onRoomStateChanged is the only
 * path that rewrites the status and time lines. It may also hide the urge button and recenter the
 * close button. Four click targets dismiss the dialog, and the urge button posts a request through
 * LiveManager with the stored lesson plan id.
 */
package com.beltetor.solo.plugin.partner.live.dialog;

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
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.FastClickUtils;
import com.beltetor.solo.live.widget.FullScreenDialog;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.partner.live.bean.request.UrgeStudentRequest;
import com.beltetor.solo.plugin.partner.live.callback.RoomStateCallback;
import com.beltetor.solo.plugin.partner.live.manager.LiveManager;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.dto.UserResponse;
import com.beltetor.solo.plugin.partner.util.TimeFormatter;
import com.beltetor.solo.utils.BizCallback;

public class UserStatusDialog extends FullScreenDialog implements RoomStateCallback {

    /**
     * Read once when each dialog is created, so it uses the role the session holds at that
     * moment.
     */
    private final boolean isStudent = UserSession.getInstance().isStudent();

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
    @BindView(R.id.rl_teacher_wait_student)
    protected RelativeLayout rl_teacher_wait_student;
    @BindView(R.id.tv_student_wait_teacher)
    protected TextView tv_student_wait_teacher;
    @BindView(R.id.tv_prompt_student)
    protected TextView tv_prompt_student;
    @BindView(R.id.tv_hide_dialog)
    protected TextView tv_hide_dialog;

    @BindView(R.id.v_left)
    View vLeft;
    @BindView(R.id.v_right)
    View vRight;

    private UserResponse user;
    private Long lessonPlanId;

    /**
     * Created on the first urge click and reused afterwards; its lesson plan id is set again
     * before each send.
     */
    private UrgeStudentRequest urgeStudentRequest;

    public UserStatusDialog(@NonNull Context context, UserResponse userResponse, Long lessonPlanId) {
        super(context);
        setContentView(R.layout.dialog_user_status);
        setCanceledOnTouchOutside(true);
        // Binding must come after setContentView so the views exist, and before refreshUserInfo,
        // which writes to them.
        ButterKnife.bind(this);
        this.user = userResponse;
        this.lessonPlanId = lessonPlanId;
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        FrescoUtil.displayImage(sdv_user_icon, user.getIconPath());
        etv_user_name.setText(user.getUserNick());
        // The role label and which waiting panel shows follow the session's role in isStudent, not
        // any field of the passed user.
        if (isStudent) {
            rl_teacher_wait_student.setVisibility(View.VISIBLE);
            tv_student_wait_teacher.setVisibility(View.GONE);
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

    @OnClick(R.id.tv_prompt_student)
    protected void promptStudent() {
        // When isFastClick(10000) reports a repeat, the user gets a toast and no request is sent.
        if (FastClickUtils.isFastClick(10000)) {
            Toast.makeText(getContext(), "操作太频繁,请稍后再试...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (urgeStudentRequest == null) {
            urgeStudentRequest = new UrgeStudentRequest();
        }
        urgeStudentRequest.setLessonPlanId(lessonPlanId);
        // Only onBizSuccess is overridden here, so a failed urge produces no toast from this
        // class.
        LiveManager.getInstance().urgeStudent(urgeStudentRequest, new BizCallback<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                showUrgeSuccess(data);
            }

            public void showUrgeSuccess(Void data) {
                Toast.makeText(UserStatusDialog.this.getContext(), "催促学生成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRoomStateChanged(long countDown, boolean isTimeUp, boolean isStartLive, boolean isOtherOnline) {
        // Before the start, only the two text lines change; this branch touches no view
        // visibility.
        if (countDown < 0) {//还没到上课时间
            if (isStudent) {
                tv_lesson_status.setText("等待学生进入");
            } else {
                tv_lesson_status.setText("等待老师进入");
            }
            tv_lesson_time.setText("距离上课时间还有 " + TimeFormatter.formatDuration(countDown));
        } else { //到上课时间
            // After the start, isTimeUp picks between the end-of-lesson texts and the in-progress
            // texts. Example: countDown 5, isTimeUp false, isStartLive true, isOtherOnline false
            // and a non-student session give the status "老师暂时离开". They also hide the waiting line
            // and set the time line to "课程已开始" plus the formatted 5.
            if (isTimeUp) {
                tv_student_wait_teacher.setVisibility(View.GONE);
                // A student session takes this branch even before live starts; only a non-student
                // session with live not started gets the waiting texts.
                if (isStartLive || isStudent) {
                    tv_lesson_status.setText("可下课");
                    tv_lesson_time.setText("当前已到下课时间" + TimeFormatter.formatDuration(countDown));
                } else {
                    tv_lesson_status.setText("等待老师进入");
                    tv_lesson_time.setText("您可以提前退出教室，退出后课券会返还给您");
                }
            } else {
                if (isStartLive || isStudent) {
                    if (isOtherOnline) {
                        tv_lesson_status.setText("正在上课");
                        tv_student_wait_teacher.setVisibility(View.GONE);
                    } else {
                        tv_lesson_status.setText((isStudent ? "学生" : "老师") + "暂时离开");
                        tv_student_wait_teacher.setVisibility(View.GONE);
                    }
                } else {
                    // Here the waiting line keeps its current visibility and only its text
                    // changes.
                    tv_lesson_status.setText("等待老师进入");
                    tv_student_wait_teacher.setText("老师正在赶来，先活动下手指吧");
                }
                tv_lesson_time.setText("课程已开始" + TimeFormatter.formatDuration(countDown));

            }
        }

        // This runs on every call where live has started and the other side is online. It hides
        // the urge button and makes the close button centered, dp_160 wide, with no left margin.
        // No branch here shows the urge button again or restores the old layout.
        if (isStartLive && isOtherOnline) {
            tv_prompt_student.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_hide_dialog.getLayoutParams();
            layoutParams.width = DimenUtils.getDimensionPixel(getContext(), R.dimen.dp_160);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // removeRule exists only from API 17, so on older devices ALIGN_PARENT_LEFT stays set
            // alongside CENTER_IN_PARENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            layoutParams.leftMargin = 0;
            tv_hide_dialog.setLayoutParams(layoutParams);
        }
    }
}
