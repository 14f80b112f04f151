/*
 * Adapts a SearchPromotionResponse to the SearchH5PromotionViewHolder provider interface. It
 * exposes the banner image URL and the title, and its click handler opens the banner's business
 * number in Html5Activity.
 */
package com.beltetor.solo.viewholder.impl;

import android.view.View;

import com.beltetor.solo.dto.SearchPromotionResponse;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.viewholder.SearchH5PromotionViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class SearchH5PromotionImpl implements SearchH5PromotionViewHolder.IProvider {
    private SearchPromotionResponse mData;

    public SearchH5PromotionImpl(SearchPromotionResponse searchPromotionResponse) {
        if (searchPromotionResponse == null) {
            throw new RuntimeException("SearchH5PromotionImpl |||| searchPromotionResponse can not be null");
        }
        this.mData = searchPromotionResponse;
    }


    @Override
    public String getCover() {
        // The URL is passed through as is, so it may be null or empty.
        return mData.getBannerImageUrl();
    }

    @Override
    public String getTitle() {
        return StringUtils.isEmpty(mData.getTitle()) ? "" : mData.getTitle();
    }

    @Override
    public View.OnClickListener getItemClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored when the banner business number is empty, since there is
                // nothing to open.
                if (!StringUtils.isEmpty(mData.getBannerBizNo())) {
                    Html5Activity.startH5(mData.getBannerBizNo());
                }
            }
        };
    }
}
