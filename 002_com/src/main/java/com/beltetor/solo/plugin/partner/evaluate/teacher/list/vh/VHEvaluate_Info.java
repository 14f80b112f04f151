package com.beltetor.solo.plugin.partner.evaluate.teacher.list.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHEvaluate_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_evaluate";
    }
}
