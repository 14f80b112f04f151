/*
 * Returns vh_my_visitor, the layout of the visitor row holder.
 */
package com.beltetor.solo.viewholder;

public final class MyVisitorViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_my_visitor";
    }
}
