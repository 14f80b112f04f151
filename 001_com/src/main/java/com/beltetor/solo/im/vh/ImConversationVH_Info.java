package com.beltetor.solo.im.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ImConversationVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "tuoim_vh_conversation";
    }
}
