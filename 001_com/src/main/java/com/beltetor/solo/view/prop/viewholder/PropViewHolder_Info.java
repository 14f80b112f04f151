package com.beltetor.solo.view.prop.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PropViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_prop_item";
    }
}
