package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.host.R;

/**
 * Alert with an optional top icon, close icon, title, message, a small description line and
 * cancel/confirm buttons. Settings are kept in fields and written to the views whenever they
 * exist, so they may be set before or after setContentView and show.
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_dialog_icon, iv_dialog_close;
    private TextView tv_dialog_title, tv_dialog_message, tv_dialog_des, tv_dialog_cancel, tv_dialog_confirm;

    private CharSequence title;
    private CharSequence message;
    private CharSequence des;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private Integer iconRes;
    private int closeIconRes;
    private boolean showCancelBtn = true;
    private boolean messageLinks;
    private OnBtnClickListener onBtnClickListener;
    private OnDesClickListener onDesClickListener;

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers normally set the layout themselves; without it the default one is used.
        if (tv_dialog_confirm == null) {
            setContentView(R.layout.custom_alert_dailog);
        }
    }

    private void bindViews() {
        iv_dialog_icon = (ImageView) findViewById(R.id.iv_dialog_icon);
        iv_dialog_close = (ImageView) findViewById(R.id.iv_dialog_close);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_dialog_message = (TextView) findViewById(R.id.tv_dialog_message);
        tv_dialog_des = (TextView) findViewById(R.id.tv_dialog_des);
        tv_dialog_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tv_dialog_confirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        if (tv_dialog_confirm != null) {
            tv_dialog_confirm.setOnClickListener(this);
        }
        if (tv_dialog_cancel != null) {
            tv_dialog_cancel.setOnClickListener(this);
        }
        if (iv_dialog_close != null) {
            iv_dialog_close.setOnClickListener(this);
        }
        if (tv_dialog_des != null) {
            tv_dialog_des.setOnClickListener(this);
        }
        applyViews();
    }

    /**
     * Empty texts hide their view; empty button texts keep the layout's own label.
     */
    private void applyViews() {
        if (tv_dialog_confirm == null) {
            return;
        }
        showText(tv_dialog_title, title);
        showText(tv_dialog_message, message);
        if (messageLinks && tv_dialog_message != null) {
            tv_dialog_message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        showText(tv_dialog_des, des);
        if (!TextUtils.isEmpty(confirmText)) {
            tv_dialog_confirm.setText(confirmText);
        }
        if (tv_dialog_cancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tv_dialog_cancel.setText(cancelText);
            }
            tv_dialog_cancel.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
        }
        if (iv_dialog_icon != null) {
            if (iconRes != null && iconRes != 0) {
                iv_dialog_icon.setImageResource(iconRes);
                iv_dialog_icon.setVisibility(View.VISIBLE);
            } else {
                iv_dialog_icon.setVisibility(View.GONE);
            }
        }
        if (iv_dialog_close != null) {
            if (closeIconRes != 0) {
                iv_dialog_close.setImageResource(closeIconRes);
                iv_dialog_close.setVisibility(View.VISIBLE);
            } else {
                iv_dialog_close.setVisibility(View.GONE);
            }
        }
    }

    private static void showText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        applyViews();
    }

    public void setSpanTitle(SpannableString title) {
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        applyViews();
    }

    /**
     * Spans in the message may be clickable, so the message view handles link taps.
     */
    public void setSpanMessage(SpannableString message) {
        this.message = message;
        this.messageLinks = true;
        if (tv_dialog_message != null) {
            tv_dialog_message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        applyViews();
    }

    public void setDes(String des) {
        this.des = des;
        applyViews();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        applyViews();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        applyViews();
    }

    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        applyViews();
    }

    public void setCloseIconRes(int closeIconRes) {
        this.closeIconRes = closeIconRes;
        applyViews();
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
        applyViews();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setOnDesClickListener(OnDesClickListener onDesClickListener) {
        this.onDesClickListener = onDesClickListener;
    }

    /**
     * With a listener the listener decides whether to dismiss; without one the dialog dismisses
     * itself. The close icon counts as cancel.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_dialog_des) {
            if (onDesClickListener != null) {
                onDesClickListener.onDesClicked(this);
            }
            return;
        }
        if (onBtnClickListener == null) {
            dismiss();
        } else if (v == tv_dialog_confirm) {
            onBtnClickListener.onConfirmClicked(this);
        } else {
            onBtnClickListener.onCancelClicked(this);
        }
    }

    /**
     * Implementations must call dismiss themselves if the dialog should close.
     */
    public interface OnBtnClickListener {
        void onConfirmClicked(CustomAlertDialog dialog);

        void onCancelClicked(CustomAlertDialog dialog);
    }

    public interface OnDesClickListener {
        void onDesClicked(CustomAlertDialog dialog);
    }
}
