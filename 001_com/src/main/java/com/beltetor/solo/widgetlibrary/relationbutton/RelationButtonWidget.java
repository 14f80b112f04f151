package com.beltetor.solo.widgetlibrary.relationbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 关注按钮：按关系显示“+ 关注”“已关注”“互相关注”，本人时隐藏。点击由调用方处理。
 */
public class RelationButtonWidget extends TextView {

    private static final int COLOR_ACTIVE = 0xffff6b4f;
    private static final int COLOR_DONE = 0xff999999;

    private final GradientDrawable background = new GradientDrawable();

    public RelationButtonWidget(Context context) {
        this(context, null);
    }

    public RelationButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        background.setCornerRadius(14 * density);
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
        receiveData(new RelationButtonVO(RelationButtonVO.NONE));
    }

    public void receiveData(RelationButtonVO vo) {
        int relationship = vo == null ? RelationButtonVO.NONE : vo.getRelationship();
        int strokeWidth = (int) getResources().getDisplayMetrics().density;
        setVisibility(View.VISIBLE);
        switch (relationship) {
            case RelationButtonVO.FOLLOWING:
                show("已关注", COLOR_DONE, strokeWidth);
                break;
            case RelationButtonVO.BOTH:
                show("互相关注", COLOR_DONE, strokeWidth);
                break;
            case RelationButtonVO.ONESELF:
                setVisibility(View.GONE);
                break;
            case RelationButtonVO.FOLLOWER:
            case RelationButtonVO.NONE:
            default:
                show("+ 关注", COLOR_ACTIVE, strokeWidth);
                break;
        }
    }

    private void show(String text, int color, int strokeWidth) {
        setText(text);
        setTextColor(color);
        background.setStroke(strokeWidth, color);
    }
}
