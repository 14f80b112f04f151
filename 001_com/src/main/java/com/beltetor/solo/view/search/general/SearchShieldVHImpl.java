/*
 * Supplies the shield view holder's description by returning the warning message of the wrapped
 * search result response.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.dto.SearchResultResponse;

public class SearchShieldVHImpl implements SearchShieldVH.IDataProvider {
    private SearchResultResponse mData;

    public SearchShieldVHImpl(SearchResultResponse mData) {
        this.mData = mData;
    }

    @Override
    public String getDesc() {
        return mData.getWarningMsg();
    }
}
