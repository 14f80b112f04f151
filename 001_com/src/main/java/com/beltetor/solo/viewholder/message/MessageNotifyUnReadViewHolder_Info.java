package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the same layout name the holder's annotation uses.
 */
public final class MessageNotifyUnReadViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_message_notify_unread";
    }
}
