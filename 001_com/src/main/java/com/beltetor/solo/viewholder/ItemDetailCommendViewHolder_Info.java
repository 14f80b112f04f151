/*
 * Returns the layout name that matches the layout annotated on ItemDetailCommendViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class ItemDetailCommendViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_detail_commend";
    }
}
