/*
 * Gives the layout name search_vh_pro_recommend, matching the layout named in
 * SearchProRecommendVH's annotation.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SearchProRecommendVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "search_vh_pro_recommend";
    }

}
