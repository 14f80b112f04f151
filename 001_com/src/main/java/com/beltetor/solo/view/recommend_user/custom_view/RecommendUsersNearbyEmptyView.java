package com.beltetor.solo.view.recommend_user.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty view for the nearby-users list: shown when the location is known but no user is nearby.
 */
public class RecommendUsersNearbyEmptyView extends LinearLayout {

    public RecommendUsersNearbyEmptyView(Context context) {
        this(context, null);
    }

    public RecommendUsersNearbyEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 60);
        setPadding(0, padding, 0, padding);
        TextView tvEmpty = new TextView(context);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setText("附近暂时没有其他琴友");
        addView(tvEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
