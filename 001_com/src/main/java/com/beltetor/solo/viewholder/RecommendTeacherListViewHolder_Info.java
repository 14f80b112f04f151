/*
 * Supplies the layout name "vh_on_live" through the BaseViewHolderLayoutInfo contract.
 */
package com.beltetor.solo.viewholder;

public final class RecommendTeacherListViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_on_live";
    }
}
