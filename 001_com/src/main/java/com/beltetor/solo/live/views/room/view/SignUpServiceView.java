package com.beltetor.solo.live.views.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;

/**
 * 报名页的一行服务说明：图标、名称、内容
 */
public class SignUpServiceView extends LinearLayout {
    private SimpleDraweeView sdvIcon;
    private TextView tvLabel;
    private TextView tvValue;

    public SignUpServiceView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_sign_up_service, this, true);
        sdvIcon = (SimpleDraweeView) findViewById(R.id.sdv_sign_up_service_icon);
        tvLabel = (TextView) findViewById(R.id.tv_sign_up_service_label);
        tvValue = (TextView) findViewById(R.id.tv_sign_up_service_value);
    }

    /**
     * 没有图标时隐藏图标
     */
    public void setUi(String icon, String label, String value) {
        if (TextUtils.isEmpty(icon)) {
            sdvIcon.setVisibility(View.GONE);
        } else {
            sdvIcon.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(sdvIcon, icon);
        }
        tvLabel.setText(label);
        tvValue.setText(value);
    }
}
