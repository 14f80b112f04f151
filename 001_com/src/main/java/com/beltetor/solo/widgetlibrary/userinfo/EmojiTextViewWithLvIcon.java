/*
 * Pairs an emoji-capable nickname text with a level icon image loaded through Fresco, both
 * inflated from the widget's own layout. Callers fill both through setData and may cap the
 * nickname width with setViewWidth.
 */
package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class EmojiTextViewWithLvIcon extends RelativeLayout {
    protected EmojiconTextView etv_nick;
    protected SimpleDraweeView lv_icon;

    public EmojiTextViewWithLvIcon(Context context) {
        this(context, null);
    }

    public EmojiTextViewWithLvIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.textview_with_lvicon, this);

        etv_nick = (EmojiconTextView) findViewById(R.id.etv_nick);
        lv_icon = (SimpleDraweeView) findViewById(R.id.sdv_lv);


    }

    public void setData(String nick, String iconPath) {
        // Applies whenever a nick is given, so a reused view shows the new nick and icon. An
        // empty nick changes neither.
        if (StringUtils.isNotEmpty(nick)) {
            etv_nick.setText(nick);
            // The icon is loaded only when a path is given; otherwise the image from an earlier
            // call stays.
            if (StringUtils.isNotEmpty(iconPath)) {
                FrescoUtil.displayImage(lv_icon, iconPath, "?imageView2/1/w/100");
            }
        }
    }

    /**
     * 根据布局的宽度调整昵称的宽度
     */
    public void setViewWidth(int maxWidth) {
        ViewGroup.LayoutParams params = etv_nick.getLayoutParams();
        // Takes the smaller of the width the nick text needs, as caculateViewWidth reports it, and
        // maxWidth, so a short nick keeps its natural width and a long one is held to the limit.
        params.width = Math.min(DisplayUtilDoNotUseEverAgin.caculateViewWidth(etv_nick), maxWidth);
        etv_nick.setLayoutParams(params);
    }
}
