/*
 * Reports the layout name matching the remark holder's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class OrderDetailRemarkViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_order_detail_remark";
    }
}
