/*
 * Shows a goods result as a square tile with its image and price, one third of the screen width
 * wide. A tap opens the item through MallHelper and reports a search-result click. bindData caches
 * the response and item info that onClick reads.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.helper.MallHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_goods_search_price)
public class GoodsSearchPriceVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private SimpleDraweeView sdv_goods;
    private TextView tv_price;

    private long itemId;
    private Context ctx;
    private ItemWaterfallResponse itemWaterfallResponse;

    protected ItemInfo info;


    public GoodsSearchPriceVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        sdv_goods = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods);


        // Integer division: a 1080 px wide screen gives 360 px, applied to both the image and the
        // whole item.
        int itemWith = DisplayUtil.getScreenWidth() / 3;
        sdv_goods.getLayoutParams().width = itemWith;
        sdv_goods.getLayoutParams().height = itemWith;

        itemView.getLayoutParams().height = itemWith;
        itemView.getLayoutParams().width = itemWith;

        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        // An alpha of 90 out of 255 makes the price background translucent over the image.
        tv_price.getBackground().setAlpha(90);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        itemWaterfallResponse = (ItemWaterfallResponse) data;
        info = itemWaterfallResponse.getItemInfo();
        if (info != null) {
            // When info is present, at least one picture is expected, since the first one is read
            // without a check.
            FrescoUtil.displayImageForItem(sdv_goods, info.getPics().get(0), 160);

            // The UMP price is shown when present; otherwise the regular price is shown.
            if (info.getUmpPrice() != null) {
                tv_price.setText(info.getUmpPrice().getPriceDesc());
            } else {
                tv_price.setText(info.getPrice().getPriceDesc());
            }
            this.itemId = info.getItemId();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The mall jump needs a FragmentActivity context, but the search click event is sent
            // either way.
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                MallHelper.jumpToTaoBao(itemWaterfallResponse, fragmentActivity);
            }
            GeneralSearchManager.getInstance().sendSearchResultClickEvent(itemView.getContext(), info);
        }

    }

}
