package com.beltetor.solo.viewholder.generalSearch;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class GeneralSearchUserItemVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_general_search_user_item";
    }
}
