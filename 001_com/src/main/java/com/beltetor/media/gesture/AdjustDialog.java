/*
 * Shows a small centered overlay that cannot be cancelled by the user, holding an icon, a label
 * and a progress bar for a brightness or volume level during a swipe. Each setter first stores its
 * value in a field, so calls made before the dialog is shown are applied when onCreate builds the
 * view. Once the view exists, the setters also update their widget at once.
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

public class AdjustDialog extends Dialog {

    private ImageView ivPic;
    private TextView tvText;
    private ProgressBar pbProgress;

    private int mPic;
    private int mProgress;
    /**
     * Stays null until setText gets a non-null value; a null text never clears a label already
     * shown.
     */
    private String mText = null;

    public AdjustDialog(@NonNull Context context) {
        super(context, R.style.playerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only code can close the dialog, as PlayerGesture.up() does, not the back key or a touch
        // outside it.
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
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_adjust_width);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_adjust_height);
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // The view is built here, during the first show(), which is why initView copies in the
        // fields the setters filled earlier.
        setContentView(initView());
    }

    private View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_brightness, null);
        pbProgress = view.findViewById(R.id.pb_progress);
        pbProgress.setProgress(mProgress);
        ivPic = view.findViewById(R.id.iv_pic);
        ivPic.setImageResource(mPic);
        tvText = view.findViewById(R.id.tv_text);
        if (mText != null) {
            tvText.setText(mText);
        }
        return view;
    }

    /**
     * Sets label, icon and level together; PlayerGesture passes the level as a percentage rounded
     * up.
     */
    public void setBrightness(String text, @DrawableRes int resId, int progress) {
        setText(text);
        setPic(resId);
        setProgress(progress);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (pbProgress != null) {
            pbProgress.setProgress(mProgress);
        }
    }

    public void setPic(@DrawableRes int resId) {
        mPic = resId;
        if (ivPic != null) {
            ivPic.setImageResource(mPic);
        }
    }

    public void setText(String text) {
        mText = text;
        if (tvText != null && mText != null) {
            tvText.setText(mText);
        }
    }
}
