/*
 * Binds a BannerDO into an already inflated template tile with title, subtitle and image, and
 * makes the tile clickable. A click first logs an analytics event when a module tag is given, then
 * opens the screen built from the banner. Visibility is toggled by show and hide, which the
 * template view holders use for slots without data.
 */
package com.beltetor.solo.view.main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class TemplateLayoutView {

    View rootView;
    TextView title;
    TextView subTitle;
    SimpleDraweeView img;

    public TemplateLayoutView(View view) {
        rootView = view;
        title = (TextView)view.findViewById(R.id.tv_custom_layout_title);
        subTitle = (TextView)view.findViewById(R.id.tv_custom_layout_subtitle);
        img = (SimpleDraweeView)view.findViewById(R.id.iv_custom_layout_img);
    }

    public void init(final BannerDO innerLayoutResponse, final String sensorTag) {
        title.setText(innerLayoutResponse.getTitle());
        subTitle.setText(innerLayoutResponse.getSubTitle());

        String bannerImageUrl = innerLayoutResponse.getBannerImageUrl();
        // With an empty URL no image request is made, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(bannerImageUrl)) {
            FrescoUtil.displayImage(img, bannerImageUrl);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(sensorTag)){
                    AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module, "MODULE_NAME",sensorTag);
                }
                Context context = v.getContext();
                Intent intent = IntentUtils.getIntentFromBanner(context, innerLayoutResponse);
                // The intent built from the banner may be null; then the click does nothing beyond
                // the analytics event.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

    }

    public void hide() {
        // INVISIBLE keeps the tile's space in the layout, so neighbouring tiles do not shift.
        rootView.setVisibility(View.INVISIBLE);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

}
