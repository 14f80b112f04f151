package com.beltetor.solo.selfwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 显示工具名称的提示对话框，点一下关闭
 */
public class DialogShowTools extends Dialog {

    public DialogShowTools(Context context, String name) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(0xff333333);
        textView.setTextSize(15);
        textView.setText(name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(textView);
    }
}
