/*
 * Banner with a coupon hint. setContent fills in an icon and a text and decides whether the banner
 * is visible. Tapping the banner opens PropertyActivity and hides the banner.
 */
package com.beltetor.solo.view.learn_music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.view.userdetail.PropertyActivity;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class ShowCouponHintWidget extends RelativeLayout {

    private SimpleDraweeView couponIcon;
    private TextView couponDesc;

    public ShowCouponHintWidget(Context context) {
        this(context, null);
    }

    public ShowCouponHintWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.v_learn_music_coupon_hint, this);
        couponIcon = (SimpleDraweeView) rootView.findViewById(R.id.sdv_coupon_icon);
        couponDesc = (TextView) rootView.findViewById(R.id.tv_coupon_desc);

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a tap the banner stays GONE until setContent is called again with both
                // values present.
                PropertyActivity.start(1);
                setVisibility(GONE);
            }
        });
    }

    public void setContent(String icon, String desc){
        // Both icon and desc must be non-empty for the banner to show. If either is missing, for
        // example an icon URL with an empty desc, the whole widget goes GONE rather than appearing
        // half filled.
        if (StringUtils.isNotEmpty(icon) && StringUtils.isNotEmpty(desc)){
            setVisibility(VISIBLE);
            FrescoUtil.displayImage(couponIcon, icon);
            couponDesc.setText(desc);
        }else {
            setVisibility(GONE);
        }

    }
}
