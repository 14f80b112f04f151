/*
 * Returns the layout resource name "vh_item_main_pic" for the main picture holder.
 */
package com.beltetor.solo.viewholder;

public final class ItemMainPicViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_item_main_pic";
    }
}
