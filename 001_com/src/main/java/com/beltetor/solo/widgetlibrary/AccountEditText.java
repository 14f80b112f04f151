package com.beltetor.solo.widgetlibrary;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 账号类输入框：左边是输入框，右边一个控制按钮（由子类决定作用）
 */
public class AccountEditText extends LinearLayout {

    protected final EditText editText;
    protected final TextView control;

    public AccountEditText(Context context) {
        this(context, null);
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setTextSize(15);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        control = new TextView(context);
        control.setTextSize(13);
        control.setTextColor(0xff999999);
        control.setPadding(pad, pad, pad, pad);
        addView(control, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEdittext() {
        return editText;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 隐藏右边的控制按钮
     */
    public void hideControl() {
        control.setVisibility(View.GONE);
    }

    /**
     * 密码输入框：默认隐藏明文，右边按钮切换“显示/隐藏”
     */
    public static class AccountPasswordEditText extends AccountEditText {

        private boolean showPlain;

        public AccountPasswordEditText(Context context) {
            this(context, null);
        }

        public AccountPasswordEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            applyShowPlain();
            control.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPlain = !showPlain;
                    applyShowPlain();
                }
            });
        }

        private void applyShowPlain() {
            int selection = editText.getSelectionEnd();
            editText.setTransformationMethod(showPlain ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            control.setText(showPlain ? "隐藏" : "显示");
            if (selection >= 0) {
                editText.setSelection(selection);
            }
        }

        public String getPassword() {
            return editText.getText().toString();
        }
    }
}
