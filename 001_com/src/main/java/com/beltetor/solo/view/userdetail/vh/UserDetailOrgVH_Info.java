package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class UserDetailOrgVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_user_detail_org";
    }
}
