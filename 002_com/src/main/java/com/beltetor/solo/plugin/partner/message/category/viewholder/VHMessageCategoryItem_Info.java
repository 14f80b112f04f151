package com.beltetor.solo.plugin.partner.message.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHMessageCategoryItem_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_message_category_item";
    }
}
