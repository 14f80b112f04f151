/*
 * A base activity that replaces the support action bar with a custom layout and offers chainable
 * setters for its left, center and right slots. Each setter looks up its view once through
 * initView and keeps it in a field, so later calls reuse the same view. onCreate must run before
 * the setters, because it installs the custom view and the default click handler. That handler
 * closes the activity on taps of the left image or text and ignores rapid repeat taps.
 * showInnerBar hides the system bar and inflates an inner bar in its place.
 */
package com.beltetor.solo.view.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.CommonInnerActionBar;
import com.beltetor.solo.selfwidget.SearchEditTextWithClick;
import com.beltetor.solo.widgetlibrary.iconfonttextview.IconFontTextView;

public class CommonActionBar extends TuoActivity {

    /**
     * These view fields stay null until a setter or getter resolves them through initView.
     */
    public TextView leftText;
    private TextView leftDesc;
    public TextView rightText;
    public TextView rightText2;
    private TextView rightTextAtRightImage;
    public TextView centerText;

    public ImageView leftImage;
    public ImageView rightImage;
    public ImageView centerImage;

    public View bottom_line;

    private ActionBar actionBar;
    /**
     * The default handler for left-slot setters that are given no listener of their own.
     */
    private View.OnClickListener onClickListener;

    private SearchEditTextWithClick etwcSearch;
    private RelativeLayout mActionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        // Inflated without a parent; setCustomView attaches it to the action bar.
        View custom = getLayoutInflater().inflate(R.layout.action_bar, null);
        actionBar.setCustomView(custom);

        actionBar.setElevation(0);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        mActionBarLayout = (RelativeLayout) this.findViewById(R.id.rl_action_bar);
        // The custom view's parent is cast to Toolbar; zeroing its content insets lets the layout
        // reach both screen edges.
        Toolbar parent = (Toolbar) custom.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat clicks are dropped. Of the views given this listener, only the left
                // image and left text act on a click, by closing the activity.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (v == leftImage || v == leftText) {
                    finish();
                }
            }
        };
        // Must run after onClickListener is assigned: setLeftImage falls back to that field, so
        // calling it earlier would attach a null listener.
        supportReturn();
    }

    /**
     * Can work only once: after inflate the ViewStub leaves the layout, so a second call finds no
     * stub and fails on null.
     */
    public CommonInnerActionBar showInnerBar() {
        hideActionBar();
        ViewStub bar = (ViewStub) findViewById(R.id.vs_innerBar);
        bar.inflate();
        findViewById(R.id.rl_action_bar).setBackgroundResource(R.color.transparent);
        CommonInnerActionBar cb = new CommonInnerActionBar(this);
        cb.setActionBarView(R.id.rl_action_bar);
        return cb;
    }

    public void hideActionBar() {
        actionBar.hide();
    }

    public void showActionBar() {
        actionBar.show();
    }

    public boolean isShowingActionBar() {
        return actionBar.isShowing();
    }

    /**
     * Needs leftImage already resolved, which supportReturn in onCreate does.
     */
    public CommonActionBar hideReturn() {
        leftImage.setVisibility(View.GONE);
        return this;
    }

    public CommonActionBar supportReturn() {
        setLeftImage(R.drawable.skin_actionbar_back, null);
        return this;
    }

    public void setActionBarBackgroundColor(int color) {
        mActionBarLayout.setBackgroundColor(color);
    }

    /**
     * This overload always attaches the default handler, so the image closes the activity.
     */
    public CommonActionBar setLeftImage(Drawable resid) {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageDrawable(resid);
        leftImage.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * A null listener falls back to the default handler rather than leaving the image unclickable.
     */
    public CommonActionBar setLeftImage(int resid, View.OnClickListener onClickListener) {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageResource(resid);
        if (onClickListener != null) {
            leftImage.setOnClickListener(onClickListener);
        } else {
            leftImage.setOnClickListener(CommonActionBar.this.onClickListener);
        }
        return this;
    }

    /**
     * Does nothing when the left image was never resolved.
     */
    public void setLeftImageOnClickListener(View.OnClickListener onClickListener) {
        if (leftImage != null) {
            leftImage.setOnClickListener(onClickListener);
        }
    }

    /**
     * Changes only the image; the listener attached earlier stays in place.
     */
    public CommonActionBar setLeftImage(int resid) {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageResource(resid);
        return this;
    }

    public CommonActionBar setRightImage(int resid) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageResource(resid);
        return this;
    }

    public CommonActionBar setLeftText(String text, View.OnClickListener clickListener) {
        leftText = (TextView) initView(R.id.tv_left, leftText);
        leftText.setText(text);
        if (clickListener != null) {
            leftText.setOnClickListener(clickListener);
        } else {
            leftText.setOnClickListener(onClickListener);
        }
        return this;
    }

    public CommonActionBar setLeftText(String text) {
        leftText = (TextView) initView(R.id.tv_left, leftText);
        leftText.setText(text);
        return this;
    }

    public CommonActionBar setLeftDesc(String text, View.OnClickListener clickListener) {
        leftDesc = (TextView) initView(R.id.iv_left_desc, leftDesc);
        leftDesc.setVisibility(View.VISIBLE);
        leftDesc.setText(text);
        if (clickListener != null) {
            leftDesc.setOnClickListener(clickListener);
        }
        return this;
    }

    public CommonActionBar setRightImage(Drawable resid) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageDrawable(resid);
        return this;
    }

    public CommonActionBar setRightImage(int resid, View.OnClickListener onClickListener) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageResource(resid);
        rightImage.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Resolves the view without storing it in rightText2; the cast assumes the layout uses an
     * IconFontTextView for this id.
     */
    public IconFontTextView getRightText2() {
        return (IconFontTextView) initView(R.id.iv_right_text_2, rightText2);
    }
    /**
     * The listener goes on the surrounding container rather than the text, so taps anywhere in
     * that container trigger it.
     */
    public CommonActionBar setRightSVGText(String text, View.OnClickListener clickListener) {
        rightText2 = (TextView) initView(R.id.iv_right_text_2, rightText2);
        rightText2.setText(text);
        rightText2.setVisibility(View.VISIBLE);
        if (clickListener != null) {
            findViewById(R.id.fl_rightTextContainer).setOnClickListener(clickListener);

        }
        return this;
    }

    public CommonActionBar setRightTextWithImage(String text,int imgResId, View.OnClickListener clickListener) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        // Puts the image to the right of the text; the zeros leave the other three sides without a
        // drawable.
        rightText.setCompoundDrawablesWithIntrinsicBounds(0,0,imgResId,0);
        if (clickListener != null) {
            rightText.setOnClickListener(clickListener);
        }
        return this;
    }

    public ImageView getRightImage() {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        return rightImage;
    }

    public CommonActionBar setRightText(String text, View.OnClickListener clickListener) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        if (clickListener != null) {
            rightText.setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * Takes a color resource id, which DisplayUtil.getHostColor resolves to a color.
     */
    public CommonActionBar setRightTextColor(int colorResId) {
        if (rightText == null) {
            rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        }
        rightText.setTextColor(DisplayUtil.getHostColor(colorResId));
        return this;
    }

    /**
     * Clearing the center image with resource 0 keeps a stale image from showing next to the new
     * text.
     */
    public CommonActionBar setCenterText(String text) {
        centerText = (TextView) initView(R.id.tv_center_text, centerText);
        if (centerImage != null) {
            centerImage.setImageResource(0);
        }
        centerText.setText(text);
        return this;
    }

    /**
     * Swaps the center title for the search field, which is told the page it is on through
     * getFromPage.
     */
    public CommonActionBar setCenterSearch() {
        etwcSearch = (SearchEditTextWithClick) initView(R.id.tv_center_search, etwcSearch);
        etwcSearch.setmFromPage(getFromPage());
        if (centerText == null) {
            centerText = (TextView) initView(R.id.tv_center_text, centerText);
        }

        if (centerText.getVisibility() == View.VISIBLE)
            centerText.setVisibility(View.GONE);
        etwcSearch.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Returns 0 here; subclasses override it to report their own page to the search field.
     */
    protected int getFromPage() {
        return 0;
    }

    public CommonActionBar setRightText(String text) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        return this;
    }

    /**
     * Unlike getRightImage, this does not resolve the view, so it returns null until one of the
     * right-text setters has run.
     */
    public TextView getRightText() {
        return rightText;
    }


    public CommonActionBar setLeftTextOnClickListener(View.OnClickListener onClickListener) {
        leftText = (TextView) initView(R.id.tv_left, leftText);
        leftText.setOnClickListener(onClickListener);
        return this;
    }

    public CommonActionBar setCenterTextColor(@ColorInt int color){
        if (centerText == null) {
            centerText = (TextView) initView(R.id.tv_center_text, centerText);
        }
        centerText.setTextColor(color);
        return this;
    }

    public void hideActionbarBottomLine() {
        bottom_line = initView(R.id.bottom_line, bottom_line);
        bottom_line.setVisibility(View.GONE);
    }

    public void showActionbarBottomLine() {
        bottom_line = initView(R.id.bottom_line, bottom_line);
        bottom_line.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the cached view, or looks it up by id on the first call; the lookup can return null
     * if the layout lacks that id.
     */
    private View initView(int id, View v) {
        return v == null ? findViewById(id) : v;
    }

    public ImageView getLeftImage() {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        return leftImage;
    }

    protected boolean isAuthLogined() {
        return AccountManager.getInstance().isUserAuthLogined();
    }
}
