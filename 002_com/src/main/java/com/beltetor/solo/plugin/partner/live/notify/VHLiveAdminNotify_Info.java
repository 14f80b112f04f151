package com.beltetor.solo.plugin.partner.live.notify;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHLiveAdminNotify_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_notify_admin";
    }
}
