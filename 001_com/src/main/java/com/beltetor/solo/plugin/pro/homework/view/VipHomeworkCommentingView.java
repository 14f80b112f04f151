package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.beltetor.solo.plugin.pro.R;

/**
 * 作业点评中的提示，没有交互
 */
public class VipHomeworkCommentingView extends LinearLayout {

    public VipHomeworkCommentingView(Context context) {
        this(context, null);
    }

    public VipHomeworkCommentingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkCommentingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vip_v_homework_commenting, this);
    }
}
