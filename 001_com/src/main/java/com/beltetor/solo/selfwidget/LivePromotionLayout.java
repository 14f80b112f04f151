/*
 * A LinearLayout that inflates its promotion layout into itself and shows a live-stream
 * promotion's small icon and description. Every constructor chains to the three-argument one, so
 * init runs once however the view is created, and bindData can then be called with each response.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;

public class LivePromotionLayout extends LinearLayout {

    private SimpleDraweeView sdvIcon;
    private TextView tvDesc;

    public LivePromotionLayout(Context context) {
        this(context, null);
    }

    public LivePromotionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePromotionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views as children, so the lookups
        // below find them inside this layout.
        inflate(context, R.layout.v_live_promotion, this);
        sdvIcon = (SimpleDraweeView) findViewById(R.id.sdv_promotion_icon);
        tvDesc = (TextView) findViewById(R.id.tv_promotion_desc);
    }

    public void bindData(LivePromotionResponse response) {
        // The icon is loaded only when a path is present; otherwise the image shown before stays,
        // which matters when the view is bound again.
        if (response.getPromotionSmallIconPath() != null) {
            FrescoUtil.displayImage(sdvIcon, response.getPromotionSmallIconPath());
        }
        tvDesc.setText(response.getDescription());
    }
}
