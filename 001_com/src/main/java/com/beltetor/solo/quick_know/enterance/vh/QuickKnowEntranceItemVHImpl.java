/*
 * Adapts one QuickKnowResourceResponse to the entrance tile's data interface. Cover, title and id
 * pass straight through, the watch count description serves as the number text, and the hide-title
 * flag comes from the caller.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;

public class QuickKnowEntranceItemVHImpl implements QuickKnowEntranceVH.IDataProvider {

    private QuickKnowResourceResponse mData;
    private boolean hideTitle;

    public QuickKnowEntranceItemVHImpl(QuickKnowResourceResponse data,boolean hideTitle){
        this.mData = data;
        this.hideTitle = hideTitle;
        // Rejecting null here lets every getter dereference mData without its own check.
        if (data==null){
            throw new RuntimeException("QuickKnowResourceResponse can not be null!");
        }

    }

    @Override
    public String getCover() {
        return mData.getCover();
    }

    @Override
    public String getTitle() {
        return mData.getTitle();
    }

    @Override
    public String getNum() {
        // Returns the server's descriptive watch count text rather than a numeric count.
        return mData.getWatchCountDes();
    }

    @Override
    public Long getId() {
        return mData.getId();
    }

    @Override
    public boolean isHideTitle() {
        return hideTitle;
    }
}
