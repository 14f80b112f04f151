/*
 * Implements BaseViewHolderLayoutInfo by returning the fixed layout name vh_mall_item_channel.
 */
package com.beltetor.solo.viewholder;

public final class MallItemChannelViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_mall_item_channel";
    }
}
