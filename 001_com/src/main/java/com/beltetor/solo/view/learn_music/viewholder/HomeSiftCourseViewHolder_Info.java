package com.beltetor.solo.view.learn_music.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class HomeSiftCourseViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "home_sift_coourse_cell_vh";
    }
}
