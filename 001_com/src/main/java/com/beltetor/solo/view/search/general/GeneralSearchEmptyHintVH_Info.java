package com.beltetor.solo.view.search.general;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class GeneralSearchEmptyHintVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_general_search_empty_hint";
    }
}
