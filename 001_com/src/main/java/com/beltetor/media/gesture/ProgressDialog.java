/*
 * Shows the centered seek overlay, which the user cannot cancel: a forward or rewind icon, the
 * target and total times as text, and a progress bar, driven by PlayerGesture during a horizontal
 * drag. Like AdjustDialog, each setter stores its value and touches its widget only once the view
 * exists. Values set before the first show() are applied when onCreate builds the content.
 */
package com.beltetor.media.gesture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.media.R;

public class ProgressDialog extends Dialog {

    private ProgressBar pbProgress;
    private ImageView ivPic;
    private TextView tvPosition;
    private TextView tvDuration;

    /**
     * Null until set; a null time never clears text already displayed.
     */
    private String mPositionTime;
    private String mDurationTime;
    private int mProgress;
    private int mPic;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.playerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only code can close it; PlayerGesture dismisses it when the touch ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //设置位置 在屏幕中央
        window.setGravity(Gravity.CENTER);
        //消除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置遮罩层为透明
        lp.dimAmount = 0.0f;
        //设置dialog宽高
        int width = getContext().getResources()
                                 .getDimensionPixelSize(R.dimen.dialog_progress_width);
        int height = getContext().getResources()
                                 .getDimensionPixelSize(R.dimen.dialog_progress_height);
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // Building the view here, during the first show(), lets initView copy in the values set
        // before showing.
        setContentView(initView());
    }

    private View initView() {
        // Each lookup is null-checked, so a missing id in the layout leaves that part blank
        // instead of throwing.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_forward_back, null);
        ivPic = view.findViewById(R.id.iv_pic);
        if (ivPic != null) {
            ivPic.setImageResource(mPic);
        }
        tvPosition = view.findViewById(R.id.tv_posititon_time);
        if (tvPosition != null && mPositionTime != null) {
            tvPosition.setText(mPositionTime);
        }
        tvDuration = view.findViewById(R.id.tv_duration_time);
        if (tvDuration != null && mDurationTime != null) {
            tvDuration.setText(mDurationTime);
        }
        pbProgress = view.findViewById(R.id.pb_progress);
        if (pbProgress != null) {
            pbProgress.setProgress(mProgress);
        }
        return view;
    }

    /**
     * Receives the percentage PlayerGesture computes, already rounded up.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        if (pbProgress != null) {
            pbProgress.setProgress(mProgress);
        }
    }

    public void setPic(@DrawableRes int resId) {
        this.mPic = resId;
        if (ivPic != null) {
            ivPic.setImageResource(mPic);
        }
    }

    /**
     * Expects text already formatted, as PlayerGesture does with TimeUtil.getTimeStr.
     */
    public void setPositionTime(String positionTime) {
        this.mPositionTime = positionTime;
        if (tvPosition != null && mPositionTime != null) {
            tvPosition.setText(mPositionTime);
        }
    }

    public void setDurationTime(String durationTime) {
        this.mDurationTime = durationTime;
        if (tvDuration != null && mDurationTime != null) {
            tvDuration.setText(mDurationTime);
        }
    }
}
