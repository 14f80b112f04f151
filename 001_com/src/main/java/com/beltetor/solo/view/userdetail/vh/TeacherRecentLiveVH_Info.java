package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherRecentLiveVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_recent_live";
    }
}
