/*
 * Returns the layout name that matches the layout annotated on ItemCounterViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class ItemCounterViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_counter";
    }
}
