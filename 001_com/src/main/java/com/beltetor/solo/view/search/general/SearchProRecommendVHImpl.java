/*
 * Adapts a SearchResourcesResponse to the recommendation row's data contract by forwarding each
 * getter to the matching field.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.dto.SearchResourcesResponse;

public class SearchProRecommendVHImpl implements SearchProRecommendVH.IDataProvider {

    private SearchResourcesResponse mData;

    /**
     * Rejects null with a RuntimeException, so the getters never dereference a null response.
     */
    public SearchProRecommendVHImpl(SearchResourcesResponse data){
        if(data == null)
            throw new RuntimeException("SearchResourcesResponse can not be null !");
        mData = data;
    }

    @Override
    public String getTitle() {
        return mData.getTitle();
    }

    @Override
    public String getDes() {
        return mData.getDes();
    }

    @Override
    public String getIcon() {
        return mData.getIcon();
    }

    @Override
    public String getLink() {
        return mData.getLink();
    }

    @Override
    public String getLinkDes() {
        return mData.getLinkDes();
    }
}
