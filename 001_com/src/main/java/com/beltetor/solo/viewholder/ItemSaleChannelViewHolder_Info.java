/*
 * Reports the layout name used by ItemSaleChannelViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class ItemSaleChannelViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_channel_sale_rl";
    }
}
