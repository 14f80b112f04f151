package com.beltetor.solo.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class UserHomeHeaderVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "user_home_header";
    }
}
