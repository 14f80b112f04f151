package com.beltetor.solo.quick_know.enterance.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class QuickKnowEntranceVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_quick_know_entrance";
    }
}
