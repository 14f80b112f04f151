package com.beltetor.solo.view.base;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDialogViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_dialog";
    }
}
