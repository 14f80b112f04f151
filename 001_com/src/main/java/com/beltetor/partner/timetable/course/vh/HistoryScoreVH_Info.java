/*
 * Reports "item_history_score" as the layout name through BaseViewHolderLayoutInfo.
 */
package com.beltetor.partner.timetable.course.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class HistoryScoreVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_history_score";
    }

}
