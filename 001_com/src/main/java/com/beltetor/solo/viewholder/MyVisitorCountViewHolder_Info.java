/*
 * Returns vh_my_visitor_count, the layout of the visitor count holder.
 */
package com.beltetor.solo.viewholder;

public final class MyVisitorCountViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_my_visitor_count";
    }
}
