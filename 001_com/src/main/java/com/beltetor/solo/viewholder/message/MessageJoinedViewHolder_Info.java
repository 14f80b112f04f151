package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Layout name for MessageJoinedViewHolder (the single-person row layout).
 */
public final class MessageJoinedViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "item_message_joined_single";
    }
}
