/*
 * Displays an item's title and optional description, and forwards taps on the container to
 * MallHelper with the bound response. The constructor wires the click listener once. Because the
 * listener reads the itemWaterfallResponse field, a tap does something only after bindData has
 * stored a response, and only when the constructor's context is a FragmentActivity.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.helper.MallHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_info)
public class ItemInfoViewHolder extends WaterfallRecyclerViewHolder {

    private TextView itemTitle;
    private TextView itemDesc;
    private TextView tv_show_all;
    private Context context;
    private ItemWaterfallResponse itemWaterfallResponse;
    private RelativeLayout rl_container;

    /**
     * The context parameter is final so the anonymous click listener can capture it.
     */
    public ItemInfoViewHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        itemTitle = (TextView) itemView.findViewById(R.id.item_title);
        itemDesc = (TextView) itemView.findViewById(R.id.item_desc);
        rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        tv_show_all = (TextView) itemView.findViewById(R.id.tv_show_all);
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof FragmentActivity && itemWaterfallResponse != null) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    MallHelper.jumpToTaoBao(itemWaterfallResponse, fragmentActivity);
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemWaterfallResponse = (ItemWaterfallResponse) data;

        ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
        if (itemInfo != null) {
            itemTitle.setText(itemInfo.getItemTitle());
            // The hint is hidden first on every bind, so a recycled view does not carry it over
            // from a previous item.
            tv_show_all.setVisibility(View.GONE);
            // An empty description hides the description view entirely instead of leaving a blank
            // line.
            if (StringUtils.isEmpty(itemInfo.getItemDesc())) {
                itemDesc.setVisibility(View.GONE);
            } else {
                itemDesc.setVisibility(View.VISIBLE);
                itemDesc.setText(itemInfo.getItemDesc());
                // The line count comes from the TextView's current layout, which is 0 until the
                // view has been laid out. Three or more lines reveal the show-all hint.
                if (itemDesc.getLineCount() >= 3) {
                    tv_show_all.setVisibility(View.VISIBLE);
                }
            }
        }
        // Makes the bound data available from the root view through getTag().
        itemView.setTag(data);
    }
}
