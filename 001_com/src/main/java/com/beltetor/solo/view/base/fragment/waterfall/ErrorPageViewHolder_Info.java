package com.beltetor.solo.view.base.fragment.waterfall;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ErrorPageViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_error_page";
    }
}
