/*
 * Returns the layout resource name "vh_item_info" for the item info holder.
 */
package com.beltetor.solo.viewholder;

public final class ItemInfoViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_item_info";
    }
}
