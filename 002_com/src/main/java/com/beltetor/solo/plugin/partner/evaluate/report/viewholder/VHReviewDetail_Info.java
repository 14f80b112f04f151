package com.beltetor.solo.plugin.partner.evaluate.report.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHReviewDetail_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "partner_vh_review_detail";
    }
}
