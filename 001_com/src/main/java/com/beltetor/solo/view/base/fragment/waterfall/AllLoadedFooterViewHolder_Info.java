package com.beltetor.solo.view.base.fragment.waterfall;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class AllLoadedFooterViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_footer_all_loaded";
    }
}
