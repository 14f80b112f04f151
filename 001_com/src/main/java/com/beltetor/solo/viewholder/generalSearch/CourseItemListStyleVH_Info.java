package com.beltetor.solo.viewholder.generalSearch;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseItemListStyleVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "course_item_list_style_vh";
    }
}
