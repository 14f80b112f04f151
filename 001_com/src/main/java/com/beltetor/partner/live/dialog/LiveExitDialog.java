/*
 * Shows a full-screen dialog in one of two states chosen by initView: one asks the user to confirm
 * leaving the class, the other says leaving is not allowed and links to the teacher_rule page. The
 * main button either posts a LiveFinishEvent through EventBusUtil or just closes the dialog,
 * depending on the flag initView stores, so initView must run before the dialog is shown.
 */
package com.beltetor.partner.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.live.event.LiveFinishEvent;
import com.beltetor.solo.live.widget.FullScreenDialog;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.global.EnvironmentUtils;

/**
 * 房间内退出或者不能退出的弹窗
 */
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
     * Stays false until initView is called, so in that case the main button only dismisses.
     */
    private boolean isCanExit = false;

    public LiveExitDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_live_exit);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because binding looks up the views in the window that
        // content has just filled.
        ButterKnife.bind(this);
    }

    //外部初始化页面，true为可以推出 false为不能退出
    public void initView(boolean canExit) {
        isCanExit = canExit;

        if (isCanExit) {
            tv_can_exit.setText("确定退出课堂吗？");
            tv_exit_hint.setText("退出记得填写课后点评哦！");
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

    @OnClick(R.id.tv_return_live)
    protected void returnLive() {
        // In the exit state the dialog is not dismissed here; it stays open after the event is
        // posted.
        if (isCanExit) {
            EventBusUtil.post(new LiveFinishEvent());
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.iv_close)
    protected void close() {
        dismiss();
    }

    @OnClick(R.id.tv_teacher_rule)
    protected void gotoTeacherRule() {
        dismiss();
        // The URL is the EnvironmentUtils server base joined directly to the teacher_rule string
        // resource, with no separator added between them.
        FRouter.build("/app/h5").withString("url", EnvironmentUtils.getHttpServerUrl() + getContext().getResources().getString(R.string.teacher_rule)).navigation();
    }
}
