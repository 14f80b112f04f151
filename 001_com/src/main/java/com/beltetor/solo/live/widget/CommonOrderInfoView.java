/*
 * A fixed-height row showing a course cover image, name and description, with setters that push
 * values straight into the inflated views. Only the one-argument constructor exists, so the view
 * is built in code, not from XML.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

public class CommonOrderInfoView extends RelativeLayout {

    private SimpleDraweeView courseCover;
    private TextView courseName;
    private TextView tvDes;

    public CommonOrderInfoView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_com_order_info, this);
        // inflate with this as root attaches the layout and returns this view, so the dp_100
        // height applies to CommonOrderInfoView itself.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_100)));
        courseCover = (SimpleDraweeView) view.findViewById(R.id.sdv_course_cover);
        courseName = (TextView) view.findViewById(R.id.tv_course_name);
        tvDes = (TextView) view.findViewById(R.id.tv_des);
    }

    public void setCourseCover(String cover) {
        // A fixed query suffix is passed along with the URL to FrescoUtil.
        FrescoUtil.displayImage(courseCover, cover, "?imageView2/2/w/320/q/100");
    }

    public void setCourseName(String name) {
        courseName.setText(name);
    }

    public void setDes(String des) {
        tvDes.setText(des);
    }
}
