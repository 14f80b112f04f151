package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MessageDeleteListItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_message_delete_list_item";
    }
}
