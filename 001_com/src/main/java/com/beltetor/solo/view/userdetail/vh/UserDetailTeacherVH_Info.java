package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class UserDetailTeacherVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_user_detail_teacher";
    }
}
