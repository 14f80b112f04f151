/*
 * A base activity that puts an inflated custom view into the support action bar, wires its left
 * image to back navigation, and offers setters that show, hide or fill the left, centre and right
 * slots. Subclasses may swap the layout through getActionBarLayoutId, as long as it keeps the ids
 * looked up in onCreate. It also replaces the base progress display with a non-cancelable loading
 * dialog that is built on demand and released on hide. The setters use views found in onCreate, so
 * they only work after super.onCreate has run.
 */
package com.beltetor.solo.live.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoActivity;

public class LiveActionBar extends TuoActivity implements View.OnClickListener {

    private ImageView iv_left_image;
    private ImageView iv_right_image;
    private TextView tv_center_text;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private FrameLayout fl_center;
    private FrameLayout fl_right;
    /**
     * Left null when the theme supplies no support action bar; subclasses must check before using
     * it.
     */
    protected ActionBar actionBar;
    protected View customView;
    /**
     * Built lazily in showProgress and set back to null in hideProgress, so a new message only
     * appears after the previous dialog has been hidden.
     */
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customView = LayoutInflater.from(this).inflate(getActionBarLayoutId(), null);
        iv_left_image = (ImageView) customView.findViewById(R.id.iv_left_image);
        iv_right_image = (ImageView) customView.findViewById(R.id.iv_right_image);
        tv_center_text = (TextView) customView.findViewById(R.id.tv_center_text);
        tv_left_text = (TextView) customView.findViewById(R.id.tv_left_text);
        tv_right_text = (TextView) customView.findViewById(R.id.tv_right_text);
        fl_center = (FrameLayout) customView.findViewById(R.id.fl_center);
        fl_right=(FrameLayout)customView.findViewById(R.id.fl_right);

        // The null check lets a custom layout leave out the left image; it then needs another
        // control for back navigation.
        if (iv_left_image != null) {
            iv_left_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveActionBar.this.onBackPressed();
                }
            });
        }

        // Home, title, logo and up are all turned off and custom display on, so the inflated view
        // is the only content of the bar.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(customView);
            actionBar.setBackgroundDrawable(new ColorDrawable(DisplayUtil.getHostColor(R.color.actionBarBgColor)));//背景色
            actionBar.setElevation(0f);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        // Zero insets remove the toolbar's default start padding so the custom view spans the full
        // width; the cast requires the bar to host the view in a Toolbar, and a null parent when
        // there is no action bar is skipped.
        Toolbar parent = (Toolbar) customView.getParent();
        if (parent != null) {
            parent.setContentInsetsAbsolute(0, 0);
        }
    }

    protected int getActionBarLayoutId() {
        return R.layout.actionbar_live;
    }

    @Override
    public void onBackPressed() {
        // finish follows the superclass handling so the activity closes even when that handling
        // does not finish it.
        super.onBackPressed();
        finish();
    }

    public void setCenterText(String centerText) {
        tv_center_text.setVisibility(View.VISIBLE);
        tv_center_text.setText(centerText);
    }

    public void setLeftImage(@DrawableRes int drawableRes) {
        iv_left_image.setImageResource(drawableRes);
    }

    public void setRightImage(@DrawableRes int drawableRes, View.OnClickListener listener) {
        iv_right_image.setVisibility(View.VISIBLE);
        iv_right_image.setImageResource(drawableRes);

        iv_right_image.setOnClickListener(listener);
    }

    public void hidRightImage() {
        iv_right_image.setVisibility(View.GONE);
    }

    public void hidLeftImage() {
        iv_left_image.setVisibility(View.GONE);
    }

    /**
     * A view that already has a parent is ignored instead of being moved, since addView rejects
     * such views; calling this twice with different views stacks both in the frame.
     */
    public void setCenterView(View view) {
        if (view.getParent() == null) {

            fl_center.setVisibility(View.VISIBLE);
            fl_center.addView(view);
        }
    }

    public void setRightView(View view){
        if (view.getParent() == null) {

            fl_right.setVisibility(View.VISIBLE);
            fl_right.addView(view);
        }
    }

    /**
     * Hiding the left image also removes its back navigation; the given listener becomes the
     * left-side action.
     */
    public void setLeftText(String text, View.OnClickListener listener) {
        iv_left_image.setVisibility(View.GONE);
        tv_left_text.setText(text);
        tv_left_text.setOnClickListener(listener);
    }

    /**
     * The argument goes straight to setTextColor, so it must be a resolved colour value, for
     * example from getColors, not a resource id.
     */
    public void setLeftTextColor(int resId) {
        tv_left_text.setTextColor(resId);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        tv_right_text.setText(text);
        tv_right_text.setOnClickListener(listener);
    }

    public void setRightTextColor(int resId) {
        tv_right_text.setTextColor(resId);
    }

    public int getDimen(@DimenRes int resId) {
        return DisplayUtil.getHostDimensionPixelSize(resId);
    }

    public int getColors(@ColorRes int resId) {
        return DisplayUtil.getHostColor(resId);
    }

    /**
     * Each view reports its clicks to this activity's onClick, so one handler can branch on the
     * view id.
     */
    public void setOnClickListener(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    @Override
    public void showProgress(String msg) {
        // Nothing is shown while the inherited visibility flag is false, which avoids showing a
        // dialog over an activity that is not visible.
        if (isCurrentActivityVisible) {
            if (loading == null) {
                loading = new Dialog(this, R.style.customDialogTheme);
                loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loading.setContentView(R.layout.custom_loading_dialog);
                loading.setCanceledOnTouchOutside(false);
                loading.setCancelable(false);

                TextView tv_dialog_message = (TextView) loading.findViewById(R.id.tv_dialog_message);

                // The message is only applied when the dialog is first built; a second call with
                // another message reuses the old text.
                tv_dialog_message.setText(msg);
            }

            loading.show();
        }
    }

    @Override
    public void showProgress() {
        if (isCurrentActivityVisible) {
            showProgress(null);
        }
    }

    @Override
    public void hideProgress() {
        // The base hide runs first, then the local dialog is dismissed and dropped so the next
        // showProgress builds a fresh one.
        super.hideProgress();
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * Empty hook for subclasses that react to full-screen changes.
     */
    public void onFullScreen(boolean isFull){

    }
}
