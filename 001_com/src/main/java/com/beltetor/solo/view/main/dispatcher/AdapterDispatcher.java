/*
 * Base for objects that turn one page of a shared data list into entries added to a waterfall
 * adapter; subclasses choose the view holder per item, and the page bounds come from mPosition and
 * mSinglePagerNum.
 */
package com.beltetor.solo.view.main.dispatcher;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.List;

public abstract class AdapterDispatcher {
    protected WaterfallListFragmentAdapter mAdapter;
    protected int mPosition;
    protected List mDataList;

    protected int mSinglePagerNum = 4; // 每页 4 个
    String adsName; //广告位名称

    public void setData(WaterfallListFragmentAdapter adapter, int position, List dataList) {
        mAdapter = adapter;
        mPosition = position;
        mDataList = dataList;
    }

    /**
     * Replaces only the list; the adapter and page index set by the three-argument form stay as
     * they were.
     */
    public void setData(List dataList) {
        mDataList = dataList;
    }

    /**
     * 添加瀑布流数据到 adapter
     */
    public abstract void addWaterfallData();

    /**
     * 返回对应的 WaterfallViewDataObject
     * 通过 dataPosition
     */
    public abstract WaterfallViewDataObject getWaterfallObj(int dataPosition);
}
