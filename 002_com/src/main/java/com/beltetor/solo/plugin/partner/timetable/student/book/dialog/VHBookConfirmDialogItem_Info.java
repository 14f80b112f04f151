package com.beltetor.solo.plugin.partner.timetable.student.book.dialog;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHBookConfirmDialogItem_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "dialog_book_confirm_item";
    }
}
