package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHBookResultItem_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_book_result_item";
    }
}
