/*
 * Shows a themed alert dialog with an optional title, message, top-rounded image and
 * confirm/cancel buttons, usually assembled through the nested Builder. Each setting is kept in a
 * field and is also pushed into its view when that view already exists. initView inflates the
 * layout and reapplies every stored field, so a value set before or after inflation ends up
 * visible either way. The themed constructor inflates at once, and onCreate inflates again,
 * replacing the earlier views with a fresh layout built from the same fields. A button click goes
 * to OnBtnClickListener when one is set; otherwise the dialog dismisses itself.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

public class PlainCustomAlertDialog extends Dialog implements View.OnClickListener {
    private TextView tv_dialog_cancel, tv_dialog_confirm, tv_dialog_title, tv_dialog_message;
    private SimpleDraweeView sdv_image;
    private CharSequence confirmText;
    private int confirmTextColor;
    private CharSequence cancelText;
    private int cancelTextColor;
    private OnBtnClickListener onBtnClickListener;
    private boolean showConfirmBtn = true;
    private boolean showCancelBtn = true;
    private CharSequence title;
    private CharSequence message;
    private String url;
    private int defaultImageRes;

    /**
     * Does not inflate the layout, so the view fields stay null until onCreate and the setters
     * only record their values.
     */
    public PlainCustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * Inflates immediately, which lets the setters below write straight into the views before show
     * is called.
     */
    public PlainCustomAlertDialog(Context context, int customDialogTheme) {
        super(context, customDialogTheme);
        initView();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Takes a color resource id, not a color value: initView resolves it with getColor, and
     * applies it only when confirm text is also set.
     */
    public void setConfirmTextColor(int color) {
        confirmTextColor = color;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public boolean isShowConfirmBtn() {
        return showConfirmBtn;
    }

    public void setShowConfirmBtn(boolean showConfirmBtn) {
        this.showConfirmBtn = showConfirmBtn;
    }

    public boolean isShowCancelBtn() {
        return showCancelBtn;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }

    /**
     * The field is kept so a later initView can reapply it; the view is touched only when it
     * already exists.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tv_dialog_title != null) {
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(title);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (tv_dialog_message != null) {
            tv_dialog_message.setVisibility(View.VISIBLE);
            tv_dialog_message.setText(message);
        }
    }

    public void setImageUrl(String url) {
        this.url = url;
        if (sdv_image != null) {
            sdv_image.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(sdv_image, url);
        }
    }

    /**
     * The hierarchy built here holds only the placeholder, and it replaces whatever hierarchy
     * initView set on the image, including that one's corner rounding.
     */
    public void setErrorImage(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
        if (sdv_image != null) {
            sdv_image.setVisibility(View.VISIBLE);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getContext().getResources());
            GenericDraweeHierarchy hierarchy = builder.setPlaceholderImage(DisplayUtil.getDrawable(defaultImageRes))
                    .build();
            sdv_image.setHierarchy(hierarchy);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        try {
            // Requesting a window feature after content has been set throws, and on the second run
            // from onCreate content is already set, so the exception is caught and setup carries
            // on.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.host_dlg_plain_custom_alert, null);

        tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        sdv_image = (SimpleDraweeView) view.findViewById(R.id.sdv_image);

        setContentView(view);

        // After setContentView the views are looked up again through the dialog; both lookups
        // resolve to the layout just inflated.
        tv_dialog_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tv_dialog_confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_dialog_message = (TextView) findViewById(R.id.tv_dialog_message);
        sdv_image = (SimpleDraweeView) findViewById(R.id.sdv_image);

        // Radii run top-left, top-right, bottom-right, bottom-left, so only the two top corners
        // get the 20dp rounding.
        RoundingParams roundingParams = new RoundingParams();
        int dp_20 = DisplayUtil.getDimensionPixelSize(getContext(), R.dimen.dp_20);
        roundingParams.setCornersRadii(dp_20, dp_20, 0, 0);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getContext().getResources());
        // A nonzero defaultImageRes from an earlier setErrorImage becomes the placeholder of the
        // new hierarchy and makes the image visible.
        if (defaultImageRes != 0) {
            sdv_image.setVisibility(View.VISIBLE);
            builder.setPlaceholderImage(DisplayUtil.getDrawable(defaultImageRes)).build();
        }
        GenericDraweeHierarchy hierarchy = builder
                .build();
        hierarchy.setRoundingParams(roundingParams);
        sdv_image.setHierarchy(hierarchy);

        if (!TextUtils.isEmpty(title)) {
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_dialog_message.setVisibility(View.VISIBLE);
            tv_dialog_message.setText(message);
        }
        // An anchor of 0 clears confirm's RIGHT_OF rule, so confirm no longer lays itself out
        // against the hidden cancel button.
        if (!showCancelBtn) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_dialog_confirm.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, 0);
            tv_dialog_cancel.setVisibility(View.GONE);
        }

        // Likewise clears cancel's LEFT_OF rule when the confirm button is hidden.
        if (!showConfirmBtn) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_dialog_cancel.getLayoutParams();
            lp.addRule(RelativeLayout.LEFT_OF, 0);
            tv_dialog_confirm.setVisibility(View.GONE);
        }

        // Null or empty text keeps the layout's default label and color; a color set without text
        // is ignored.
        if (confirmText != null && confirmText.length() != 0) {
            tv_dialog_confirm.setText(confirmText);
            if (confirmTextColor != 0) {
                tv_dialog_confirm.setTextColor(getContext().getResources().getColor(confirmTextColor));
            }
        }

        if (cancelText != null && cancelText.length() != 0) {
            tv_dialog_cancel.setText(cancelText);
            if (cancelTextColor != 0) {
                tv_dialog_cancel.setTextColor(getContext().getResources().getColor(cancelTextColor));
            }
        }

        // With no url the image keeps whatever visibility the placeholder step gave it.
        if (sdv_image != null && url != null) {
            sdv_image.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(sdv_image, url);
        }

        tv_dialog_confirm.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // When a listener is present, the listener alone decides whether the dialog closes;
        // without one, either button simply dismisses.
        if (v == tv_dialog_confirm) {
            if (null != onBtnClickListener) {
                onBtnClickListener.onConfirmClicked(this);
                return;
            }
        } else if (v == tv_dialog_cancel) {
            if (null != onBtnClickListener) {
                onBtnClickListener.onCancelClicked(this);
                return;
            }
        }
        this.dismiss();
    }

    /**
     * Each Builder creates one themed dialog up front and forwards every setter to it, so changes
     * land directly on its inflated views; build returns that same instance.
     */
    public static class Builder {

        private PlainCustomAlertDialog dialog;

        public Builder(Context context) {
            if (null == dialog) {
                dialog = new PlainCustomAlertDialog(context, R.style.customDialogTheme);
            }
            // Installs a dismiss-only default. A listener passed later through setBtnClickListener
            // or setOnBtnClickListener replaces it and must dismiss the dialog itself if the
            // dialog should close.
            dialog.setOnBtnClickListener(new DefaultOnBtnClickListener());
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /**
         * Same as setMessage, for callers holding a plain String.
         */
        public Builder setContent(String content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            dialog.setConfirmText(confirmText);
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            dialog.setConfirmTextColor(color);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            dialog.setCancelText(cancelText);
            return this;
        }

        public Builder setCancelTextColor(int color) {
            dialog.setCancelTextColor(color);
            return this;
        }

        public Builder setShowCancelBtn(boolean isShow) {
            dialog.setShowCancelBtn(isShow);
            return this;
        }

        public Builder setBtnClickListener(OnBtnClickListener btnClickListener) {
            dialog.setOnBtnClickListener(btnClickListener);
            return this;
        }

        public Builder setOnBtnClickListener(OnBtnClickListener btnClickListener) {
            dialog.setOnBtnClickListener(btnClickListener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public Builder setImage(String url) {
            dialog.setImageUrl(url);
            return this;
        }

        public Builder setErrorImage(int defaultImageRes) {
            dialog.setErrorImage(defaultImageRes);
            return this;
        }

        public PlainCustomAlertDialog build() {
            return dialog;
        }
    }

    /**
     * Closes the dialog on either button and does nothing else.
     */
    public static class DefaultOnBtnClickListener implements OnBtnClickListener {
        @Override
        public void onConfirmClicked(PlainCustomAlertDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onCancelClicked(PlainCustomAlertDialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Both callbacks receive the dialog, so the receiver can dismiss it or read its state.
     */
    public interface OnBtnClickListener {
        void onConfirmClicked(PlainCustomAlertDialog dialog);

        void onCancelClicked(PlainCustomAlertDialog dialog);
    }

}
