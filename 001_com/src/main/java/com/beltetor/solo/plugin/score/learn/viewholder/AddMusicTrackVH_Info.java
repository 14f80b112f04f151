package com.beltetor.solo.plugin.score.learn.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class AddMusicTrackVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "layout_add_track";
    }
}
