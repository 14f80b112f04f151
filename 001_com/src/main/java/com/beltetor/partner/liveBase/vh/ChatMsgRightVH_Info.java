/*
 * Maps a view holder to its layout name, piano_vh_chat_detail_right, through
 * BaseViewHolderLayoutInfo.
 */
package com.beltetor.partner.liveBase.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ChatMsgRightVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "piano_vh_chat_detail_right";
    }
}
