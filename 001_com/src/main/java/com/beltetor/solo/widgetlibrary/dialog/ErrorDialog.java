package com.beltetor.solo.widgetlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 出错提示框：标题、说明和一个按钮（如“重试”），按钮点击交给调用方处理
 */
public class ErrorDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvButton;

    public ErrorDialog(Context context, String btnText, String title, String message, View.OnClickListener onBtnClick) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(title);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tvMessage = new TextView(context);
        tvMessage.setTextSize(14);
        tvMessage.setTextColor(0xff999999);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, pad / 2, 0, pad / 2);
        tvMessage.setText(message);
        root.addView(tvMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tvButton = new TextView(context);
        tvButton.setTextSize(16);
        tvButton.setTextColor(0xffff6b4f);
        tvButton.setGravity(Gravity.CENTER);
        tvButton.setPadding(0, pad / 2, 0, pad / 2);
        tvButton.setText(btnText);
        tvButton.setOnClickListener(onBtnClick);
        root.addView(tvButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }
}
