/*
 * Provides one banner page for a slider. getView inflates the sale-channel header layout, binds it
 * through a new ItemSaleChannelViewHolder using the params and item given to the constructor, and
 * tags the view with that holder. getItemSaleChannelViewHolder returns the holder from the latest
 * getView call, or null before the first call.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;

import java.util.HashMap;

public class ItemSaleChannelBannerHeader extends BaseSliderView {
    private ItemWaterfallResponse itemSale;
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup rootView;
    private HashMap<String, Object> params;
    private ItemSaleChannelViewHolder itemSaleChannelViewHolder;

    public ItemSaleChannelBannerHeader(Context context, ItemWaterfallResponse itemSale, HashMap<String, Object> params,
                                       ViewGroup rootView) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemSale = itemSale;
        this.params = params;
        this.rootView = rootView;
    }

    @Override
    public View getView() {
        // With attachToRoot set to false, rootView only supplies layout params, and the view is
        // returned unattached.
        View view = inflater.inflate(R.layout.item_channel_sale_header_rl, rootView, false);
        // Each call creates a new holder and replaces the stored one.
        itemSaleChannelViewHolder = new ItemSaleChannelViewHolder(view);
        itemSaleChannelViewHolder.setParams(params);
        // Position 0 is passed because the banner binds a single item.
        itemSaleChannelViewHolder.bindData(0, itemSale, context);
        view.setTag(itemSaleChannelViewHolder);
        return view;
    }

    public ItemSaleChannelViewHolder getItemSaleChannelViewHolder() {
        return itemSaleChannelViewHolder;
    }

}
