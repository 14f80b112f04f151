package com.beltetor.solo.plugin.pro.chapter.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipChapterVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vip_cell_chapter";
    }
}
