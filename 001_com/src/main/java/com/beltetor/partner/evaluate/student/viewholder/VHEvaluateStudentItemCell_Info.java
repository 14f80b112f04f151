/*
 * Gives the item cell holder's layout by resource name, matching the layout in its annotation.
 */
package com.beltetor.partner.evaluate.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHEvaluateStudentItemCell_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_evaluate_student_item_cell";
    }
}
