/*
 * Reports the fixed layout name search_vh_shield through the view holder layout info contract.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SearchShieldVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "search_vh_shield";
    }
}
