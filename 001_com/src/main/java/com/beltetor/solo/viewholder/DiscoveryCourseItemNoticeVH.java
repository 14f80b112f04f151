/*
 * Shows a list of text notices in a vertically auto-switching text view and reports clicks and
 * impressions. bindData reads two strings from the holder's params map and fills the switcher with
 * each notice's name. It also installs listeners that look a notice up by the switcher's position.
 * A click sends an optional analytics event and opens the intent built from the notice, and each
 * switch records an ad impression. Window attach and detach report the holder's visibility to
 * AdsDataCollect under the same ad name, which comes from adsName set during bindData.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.VerticalAutoSwitchTextView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现公告
 */
@TuoViewHolder(layoutId = R.layout.vh_discovery_course_item_notice)
public class DiscoveryCourseItemNoticeVH extends WaterfallRecyclerViewHolder {

    private VerticalAutoSwitchTextView switchTextView;
    private String adsName;
    private String sensorTag;

    public DiscoveryCourseItemNoticeVH(View itemView, Context context) {
        super(itemView, context);
        switchTextView = (VerticalAutoSwitchTextView) itemView.findViewById(R.id.tv_notice_content);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data != null) {
            // The key spellings must match the ones used by whatever fills params.
            adsName = StringUtils.nullToEmpty(params.get("anaylyzeSourse"));
            sensorTag = StringUtils.nullToEmpty(params.get("sensor_tag"));

            // Unchecked cast: data must be a List of TextLinkResponse. The listeners below keep
            // this list, so they read it as it is at click or switch time.
            final List<TextLinkResponse> noticeList = (List<TextLinkResponse>) data;

            ArrayList<String> contentList = new ArrayList<>();
            for (TextLinkResponse response : noticeList) {
                contentList.add(response.getName());
            }
            switchTextView.setTextList(contentList);

            // Each notice stays 3000 ms, and the switch animation takes 500 ms.
            switchTextView.setTextStillTime(3000L);
            switchTextView.setAnimTime(500L);

            switchTextView.setOnItemClickListener(new VerticalAutoSwitchTextView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes contentList, which was built in the same order as
                    // noticeList, so the two line up.
                    TextLinkResponse response = noticeList.get(position);
                    if (response != null) {
                        // The analytics event is sent only when a sensor tag was supplied.
                        if (!StringUtils.isEmpty(sensorTag)){
                            AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module, "MODULE_NAME", sensorTag);
                        }
                        Intent intent = IntentUtils.getIntentFromBanner(context, response);
                        // A null intent means the notice gives no target here, so nothing opens.
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            });

            switchTextView.setOnItemChangeListener(new VerticalAutoSwitchTextView.OnItemChangeListener() {
                @Override
                public void onItemChange(int position) {
                    // Any failure, such as an index outside the list or a null entry, is printed
                    // and swallowed, so impression tracking does not throw out of the switcher's
                    // callback.
                    try {
                        TextLinkResponse textLinkResponse = noticeList.get(position);
                        AdsDataCollect.getInstance().show(context, getAdsName(), position, textLinkResponse.getBizNo(), String.valueOf(textLinkResponse.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private String getAdsName() {
        return AdsUtils.getWordBannerName(adsName);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with onDetachedFromWindow so AdsDataCollect can track when this banner is on
        // screen.
        AdsDataCollect.getInstance().onViewHolderStateChanged(getAdsName(), true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdsDataCollect.getInstance().onViewHolderStateChanged(getAdsName(), false);
    }
}
