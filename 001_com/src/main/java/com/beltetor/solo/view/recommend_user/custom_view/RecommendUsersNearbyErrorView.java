/*
 * A linear layout that fills itself from the v_recommend_users_nearby_error layout and turns a tap
 * on its tv_setting text into a jump to the app's permission settings screen.
 */
package com.beltetor.solo.view.recommend_user.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.okplugin.PermissionUtil;

public class RecommendUsersNearbyErrorView extends LinearLayout implements View.OnClickListener{

    private Context mContext;
    private TextView tvSetting;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once
     * whichever constructor is used.
     */
    public RecommendUsersNearbyErrorView(Context context) {
        this(context, null);
    }

    public RecommendUsersNearbyErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendUsersNearbyErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's views to this view, which is what lets
        // findViewById below find tv_setting.
        LayoutInflater.from(mContext).inflate(R.layout.v_recommend_users_nearby_error, this);
        tvSetting = (TextView) findViewById(R.id.tv_setting);

        tvSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (tvSetting == view){
            PermissionUtil.goToPermissionSetting(getContext());
        }
    }
}
