package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RecycleViewWaterfallVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_recycle_view_waterfall";
    }
}
