package com.beltetor.solo.plugin.partner.user.mine.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHMineHeader_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_mine_header";
    }
}
