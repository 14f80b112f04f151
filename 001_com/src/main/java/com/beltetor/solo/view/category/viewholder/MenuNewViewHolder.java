/*
 * Menu banner view holder. The item is full width, takes its height from the dp_110 dimension,
 * shows a BannerDO's image and opens the banner's target when tapped. Binding only does something
 * for a BannerDO with a non-empty image URL. The tap handler sends an analytics event when the
 * holder has a sensorTag parameter, then starts the intent built from the banner.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * 课程首页新菜单
 */
@TuoViewHolder(layoutId = R.layout.vh_menu_new)
public class MenuNewViewHolder extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView menuIcon;

    public MenuNewViewHolder(View itemView, Context context) {
        super(itemView, context);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, com.beltetor.solo.host.R.dimen.dp_110)));
        menuIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_menu_icon);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null data or data that is not a BannerDO is ignored, and an empty image URL skips both
        // the image and the click listener.
        if (data != null && data instanceof BannerDO) {
            final BannerDO bannerDO = (BannerDO) data;
            //image
            if(StringUtils.isNotEmpty(bannerDO.getBannerImageUrl())){
                FrescoUtil.displayImage(menuIcon, bannerDO.getBannerImageUrl(), "?imageView2/2/w/640/q/100");

                menuIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getParam reads a value stored on the base holder; a missing or empty
                        // sensorTag skips the event but still navigates.
                        String sensorTag= (String) getParam("sensorTag");
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module,"MODULE_NAME",sensorTag);
                        }
                        // When IntentUtils returns null, the tap does nothing beyond the optional
                        // event.
                        Intent intent = IntentUtils.getIntentFromBanner(context, bannerDO);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }


}
