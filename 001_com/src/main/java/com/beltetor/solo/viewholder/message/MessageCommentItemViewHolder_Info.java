package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MessageCommentItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_message_part_comment_list_item";
    }
}
