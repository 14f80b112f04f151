package com.beltetor.solo.viewholder.common;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHCommonTitle_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_common_title";
    }
}
