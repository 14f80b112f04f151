package com.beltetor.solo.plugin.partner.user.mine.setting;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHSetting_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_setting";
    }
}
