/*
 * A small variant of UserInfoWidget that uses 10dp padding and small user icon dimensions.
 */
package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class UserInfoSmallWidget extends UserInfoWidget {
    protected int dp10;

    public UserInfoSmallWidget(Context context) {
        // Keeps the base 15dp padding; only the two-argument constructor switches to 10dp.
        super(context);
    }

    public UserInfoSmallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp10 = DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
        setPadding(dp10, dp10, dp10, dp10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before super.onMeasure so both the current measure and the nick width cap in the
        // base use the small icon width.
        userIcon.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.base_icon_height_small);
        userIcon.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.base_icon_width_small);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
