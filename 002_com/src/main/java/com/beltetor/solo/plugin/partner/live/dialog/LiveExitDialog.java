/*
 * Full-screen exit dialog with two looks, chosen by updateExitState. With canExit true it asks for
 * confirmation, shows the close icon and hides the rule link. With canExit false it says leaving
 * is not possible, hides the close icon and shows the rule link. The main button then either posts
 * an EmptySetting event or just dismisses, depending on the same flag.
 */
package com.beltetor.solo.plugin.partner.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.live.widget.FullScreenDialog;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.live.settings.EmptySetting;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.global.EnvironmentUtils;

public class LiveExitDialog extends FullScreenDialog {

    @BindView(R.id.iv_close)
    protected ImageView iv_close;

    @BindView(R.id.tv_teacher_rule)
    protected TextView tv_teacher_rule;

    @BindView(R.id.tv_can_exit)
    protected TextView tv_can_exit;

    @BindView(R.id.tv_exit_hint)
    protected TextView tv_exit_hint;

    @BindView(R.id.tv_return_live)
    protected TextView tv_return_live;

    /**
     * Starts false, so before any updateExitState call the main button only dismisses, and the
     * texts are whatever the layout holds.
     */
    private boolean canExit = false;

    public LiveExitDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_live_exit);
        // Outside taps do not close this dialog; it closes through its buttons.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
    }

    public void updateExitState(boolean canExit) {
        this.canExit = canExit;
        if (this.canExit) {
            tv_can_exit.setText("确定退出课堂吗？");
            tv_exit_hint.setText("退出记得填写陪练单哦！");
            tv_return_live.setText("确定退出");
            iv_close.setVisibility(View.VISIBLE);
            tv_teacher_rule.setVisibility(View.GONE);
        } else {
            tv_can_exit.setText("无法退出");
            tv_exit_hint.setText("上课中，无法退出课程");
            tv_return_live.setText("知道了");
            iv_close.setVisibility(View.GONE);
            tv_teacher_rule.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When exit is allowed, the dialog does not dismiss itself here; it posts EmptySetting for a
     * subscriber to act on.
     */
    @OnClick(R.id.tv_return_live) protected void returnLive() {
        if (canExit) {
            EventBusUtils.post(new EmptySetting());
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.iv_close) protected void close() {
        dismiss();
    }

    /**
     * Dismisses first, then opens the /app/h5 route with a url built from
     * EnvironmentUtils.getBaseUrl() followed by the teacher_rule string resource.
     */
    @OnClick(R.id.tv_teacher_rule) protected void gotoTeacherRule() {
        dismiss();
        Router.build("/app/h5")
            .withString("url", EnvironmentUtils.getBaseUrl() + getContext().getResources().getString(R.string.teacher_rule))
            .navigation();
    }
}
