package com.beltetor.solo.plugin.partner.live.student.ready;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHDialogStudentLiveReady_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "partner_vh_dialog_student_live_ready";
    }
}
