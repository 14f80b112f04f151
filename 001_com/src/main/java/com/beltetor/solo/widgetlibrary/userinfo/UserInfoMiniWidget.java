/*
 * A mini variant of UserInfoWidget with its own padding, and with smaller user icon dimensions
 * applied before each measure pass.
 */
package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 用户信息显示条(mini版本)
 */
public class UserInfoMiniWidget extends UserInfoWidget {
    protected int dp10;

    public UserInfoMiniWidget(Context context) {
        // Goes through the base constructor with null attrs and so keeps the base padding of 15dp
        // on every side.
        super(context);
    }

    public UserInfoMiniWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp10 = DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoWidget);
        // The single paddingLeft attribute, defaulting to 10dp, supplies left, top and bottom,
        // while right is always 10dp; this replaces the padding the base constructor set.
        setPadding(typedArray.getDimensionPixelSize(R.styleable.UserInfoWidget_paddingLeft, dp10),
                typedArray.getDimensionPixelSize(R.styleable.UserInfoWidget_paddingLeft, dp10),
                dp10, typedArray.getDimensionPixelSize(R.styleable.UserInfoWidget_paddingLeft, dp10));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before super.onMeasure so the current pass measures the icon at the mini size; the
        // base onMeasure then subtracts this width when it caps the nick.
        userIcon.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.base_icon_height_mini);
        userIcon.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.base_icon_width_mini);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
