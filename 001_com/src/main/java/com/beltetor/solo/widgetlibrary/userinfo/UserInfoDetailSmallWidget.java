/*
 * A smaller variant of UserInfoDetailWidget with tighter vertical padding, and with user and level
 * icon sizes taken from dimension resources.
 */
package com.beltetor.solo.widgetlibrary.userinfo;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class UserInfoDetailSmallWidget extends UserInfoDetailWidget {
    protected int dp10;

    public UserInfoDetailSmallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp10 = DisplayUtilDoNotUseEverAgin.dp2px(context, 10);
        // Runs after the base init, so it replaces whatever padding the base applied from XML:
        // 15dp left and right, 10dp top and bottom.
        setPadding(dp15, dp10, dp15, dp10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are written after super.onMeasure, so the pass in progress uses the sizes already
        // set and these values apply from the next measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        userIcon.getLayoutParams().height = (int) getResources().getDimension(R.dimen.base_icon_height_small);
        userIcon.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.base_icon_width_small);

        lv_icon.getLayoutParams().height = (int) getResources().getDimension(R.dimen.lv_icon_height);
        lv_icon.getLayoutParams().width = (int) getResources().getDimension(R.dimen.lv_icon_width);
    }
}
