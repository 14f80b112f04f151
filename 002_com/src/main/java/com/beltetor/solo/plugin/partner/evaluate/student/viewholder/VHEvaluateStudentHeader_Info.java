package com.beltetor.solo.plugin.partner.evaluate.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHEvaluateStudentHeader_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_evaluate_student_header";
    }
}
