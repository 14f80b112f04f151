/*
 * Row view with a coloured arc button on the left, a text on the right and an optional arrow. It
 * inflates its layout into itself on a white background, and callers restyle it through the
 * setters.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ArcButton;

class RoleBarLayout extends RelativeLayout {

    private ArcButton       btn_left;
    private TextView        tv_right;
    private View            arrow;

    public RoleBarLayout(Context context) {
        this(context, null);
    }

    public RoleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.role_bar_layout, this);

        btn_left = (ArcButton) findViewById(R.id.btn_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        arrow = findViewById(R.id.iv_arrow_right);

        setBackgroundColor(Color.WHITE);
    }

    public void showRightArrow(boolean isShow){
        arrow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * bgColor is a hex value without the leading '#'; for example "FF8800" is parsed as "#FF8800".
     * Color.parseColor throws IllegalArgumentException for a string it does not recognise.
     */
    public void setArcBtnStatus(String bgColor, String text){
        btn_left.setText(text);
        btn_left.setBtnColor(Color.parseColor("#" + bgColor));
    }


    /**
     * Applies the colour and text through the two-argument form, then overrides the text colour,
     * which is parsed the same way.
     */
    public void setArcBtnStatus(String bgColor, String text, String textColor){
        setArcBtnStatus(bgColor, text);
        btn_left.setTextColor(Color.parseColor("#" + textColor));
    }

    public void setRightText(String text){
        tv_right.setText(text);
    }
}
