/*
 * Maps each item of one page of the list to a waterfall entry by its runtime type: banners get
 * TopPagePicVH, posts get HotPostsViewHolder, and any other type yields null and is skipped.
 */
package com.beltetor.solo.view.main.dispatcher;

import android.text.TextUtils;

import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.HotPostsViewHolder;
import com.beltetor.solo.viewholder.TopPagePicVH;

import java.util.HashMap;

/**
 * 根据具体数据类型来生成瀑布流数据
 */
public class PostDispatcher extends AdapterDispatcher {

    @Override
    public void addWaterfallData() {
        // With four per page and mPosition 2, i runs 8 to 11, stopping early at the list size, so
        // a list of 10 gives 8 and 9.
        for (int i = mSinglePagerNum * mPosition; i < mSinglePagerNum * mPosition + mSinglePagerNum && i < mDataList.size(); i++) {
            if (getWaterfallObj(i) != null) {
                mAdapter.addData(getWaterfallObj(i));
            }
        }
    }

    @Override
    public WaterfallViewDataObject getWaterfallObj(int dataPosition) {
        Object dataObject = mDataList.get(dataPosition);
        WaterfallViewDataObject obj = null;
        if (dataObject instanceof BannerDO) {
            obj = new WaterfallViewDataObject(TopPagePicVH.class, dataObject);
        } else if (dataObject instanceof PostWaterfallResponse) {
            HashMap<String, Object> params = new HashMap<>();
            // Ad keys are set only with a non-empty ad name; dataPosition is the index in the
            // whole list, not within the page.
            if (!TextUtils.isEmpty(adsName)) {
                params.put("EXTRA_ADS_NAME", adsName);
                params.put("EXTRA_ADS_POSITION", dataPosition);
            }
            obj = new WaterfallViewDataObject(HotPostsViewHolder.class, dataObject, params);
        }

        return obj;
    }
}
