package com.beltetor.solo.plugin.partner.timetable.student.book.finish.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHBookFinishBottom_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_book_finish_bottom";
    }
}
