/*
 * Fills an item-detail card from the ItemInfo inside the bound response: description, title,
 * current price, an optional struck-through old price and a sales-volume line. When ItemInfo is
 * null, bindData leaves every text view unchanged but still tags the root view with the data.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_detail_info)
public class ItemDetailInfoViewHolder extends WaterfallRecyclerViewHolder {
    private TextView itemDesc_tv, itemName_tv, itemPrice_tv, itemOldPrice_tv, itemSaleAmount_tv;

    private ItemWaterfallResponse itemWaterfallResponse;

    public ItemDetailInfoViewHolder(View itemView, Context context) {
        super(itemView);

        itemDesc_tv = (TextView) itemView.findViewById(R.id.item_desc);
        itemName_tv = (TextView) itemView.findViewById(R.id.itemName);
        itemPrice_tv = (TextView) itemView.findViewById(R.id.itemPrice);
        itemOldPrice_tv = (TextView) itemView.findViewById(R.id.itemOldPrice);
        itemSaleAmount_tv = (TextView) itemView.findViewById(R.id.itemSaleAmount);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemWaterfallResponse = (ItemWaterfallResponse) data;
        ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
        if (itemInfo != null) {
            itemDesc_tv.setText(itemInfo.getItemDesc());
            itemName_tv.setText(itemInfo.getItemTitle());
            // The current price always comes from the ump price; isUmpShown decides only whether
            // the regular price is shown beside it.
            itemPrice_tv.setText(itemInfo.getUmpPrice().getPriceDesc());
            if (itemInfo.isUmpShown()) {
                itemOldPrice_tv.setText(itemInfo.getPrice().getPriceDesc());
                // The strike-through flag is OR-ed into the existing paint flags and is not
                // removed in the else branch, so a recycled view keeps it while showing empty
                // text.
                itemOldPrice_tv.setPaintFlags(itemOldPrice_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                itemOldPrice_tv.setText("");
            }
            // The sales volume fills the placeholder of a formatted string resource.
            itemSaleAmount_tv.setText(context.getResources().getString(R.string.itemSaleAmount, itemInfo.getSalesVolume()));
        }
        // Makes the bound data available from the root view through getTag().
        itemView.setTag(data);
    }

}
