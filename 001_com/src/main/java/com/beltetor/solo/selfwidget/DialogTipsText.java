package com.beltetor.solo.selfwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 显示一段说明文字的对话框（如排行榜规则），点文字或外面关闭
 */
public class DialogTipsText extends Dialog {

    private final TextView mDescView;

    public DialogTipsText(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        mDescView = new TextView(context);
        mDescView.setPadding(padding, padding, padding, padding);
        mDescView.setTextColor(0xff333333);
        mDescView.setTextSize(14);
        mDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(mDescView);
        setContentView(scrollView);
    }

    public void setDesc(String desc) {
        mDescView.setText(desc);
    }
}
