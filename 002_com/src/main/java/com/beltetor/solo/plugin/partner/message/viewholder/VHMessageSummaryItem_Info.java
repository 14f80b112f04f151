package com.beltetor.solo.plugin.partner.message.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHMessageSummaryItem_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_message_summary_item";
    }
}
