package com.beltetor.solo.viewholder.common;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHTitleIOS12Style_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_title_ios12_style";
    }
}
