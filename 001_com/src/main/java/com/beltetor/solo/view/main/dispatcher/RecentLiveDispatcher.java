/*
 * Wraps every item of one page of the list, in list order, in a RecentLiveItemViewHolder entry,
 * attaching ad name and position when an ad name is set.
 */
package com.beltetor.solo.view.main.dispatcher;

import android.text.TextUtils;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.main.viewholder.RecentLiveItemViewHolder;

import java.util.HashMap;

/**
 * 最近开课 ，是按顺序显示的
 */
public class RecentLiveDispatcher extends AdapterDispatcher {
    @Override
    public void addWaterfallData() {
        // Page size here is the literal 4; no null check is needed since getWaterfallObj always
        // returns an object.
        for (int i = mSinglePagerNum * mPosition; i < mSinglePagerNum * mPosition + 4 && i < mDataList.size(); i++) {
            mAdapter.addData(getWaterfallObj(i));
        }
    }

    @Override
    public WaterfallViewDataObject getWaterfallObj(int dataPosition) {
        WaterfallViewDataObject obj;
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(adsName)) {
            params.put(RecentLiveItemViewHolder.EXTRA_ADS_NAME, adsName);
            // The absolute list index is stored; with mPosition 1 the second item on the page
            // stores 5.
            params.put(RecentLiveItemViewHolder.EXTRA_ADS_POSITION, dataPosition);
        }
        obj = new WaterfallViewDataObject(RecentLiveItemViewHolder.class, mDataList.get(dataPosition), params);

        return obj;
    }

}
