package com.beltetor.liverewardview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一条礼物动画的视图：送礼用户头像、"用户 送出 礼物" 与数量
 */
public class LPGiftView extends LinearLayout {

    public LPGiftView(Context context, AnimMessage message) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.lrv_gift_view, this, true);
        TextView text = findViewById(R.id.tv_gift_text);
        text.setText(message.getUserName() + " 送出 " + message.getGiftName());
    }
}
