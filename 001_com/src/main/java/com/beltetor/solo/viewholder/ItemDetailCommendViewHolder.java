/*
 * Shows a row of recommended items on an item's detail page, built on TextViewHorrizonViewItemVH,
 * which this class feeds through its overrides. handleData turns the bound response's recommended
 * items into picture URLs in imgDataList. itemClick and showView look up the same recommended list
 * by position: itemClick opens the item page and reports the click, and showView reports an
 * impression. Both report to AdsDataCollect under the entry name derived from analyseMsg.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.ads.AdsUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;

/**
 * 详情页的推荐
 */
@TuoViewHolder(layoutId = R.layout.vh_item_detail_commend)
public class ItemDetailCommendViewHolder extends TextViewHorrizonViewItemVH {

    private ItemWaterfallResponse itemWaterfallResponse;
    private String analyseMsg;
    private Context context;

    private static final String IMAGE_SIZE = "?imageMogr2/thumbnail/!320x320r/gravity/Center/crop/320x320";

    public ItemDetailCommendViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
    }

    @Override
    protected int ownPicSize() {
        // Picture size value given to the base class through this override.
        return 112;
    }

    @Override
    protected String holderTitle() {
        return "相关推荐";
    }

    @Override
    public void handleData(int position, Object model, Context context) {
        itemWaterfallResponse = (ItemWaterfallResponse) model;

        // The analytics source is read from the holder params under this key, and a missing value
        // becomes an empty string.
        analyseMsg = StringUtils.nullToEmpty(params.get("anaylyzeSourse"));

        // Images are rebuilt whenever there are recommendations, so they always match the bound
        // item's list.
        if (ListUtils.isNotEmpty(itemWaterfallResponse.getRecommendItems())) {
            imgDataList.clear();

            for (ItemInfo item : itemWaterfallResponse.getRecommendItems()) {
                // Each recommended item must have at least one picture; only the first is used,
                // with IMAGE_SIZE appended.
                imgDataList.add(item.getPics().get(0) + IMAGE_SIZE);
            }
        }
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes recommendItems directly, so it relies on imgDataList having been
        // built from the same list in the same order.
        ItemInfo itemInfo = itemWaterfallResponse.getRecommendItems().get(position);
        context.startActivity(IntentUtils.redirectToItemDetail(itemInfo.getItemId(), context, "相关推荐"));

        //Ads   参数格式 入口名称, 入口位置, 目标id, 目标类型
        AdsDataCollect.getInstance().click(context, AdsUtils.getItemName(analyseMsg), position, String.valueOf(itemInfo.getItemId()), String.valueOf(itemInfo.getItemType()));
    }

    @Override
    public void showView(int position) {
        // Uses the same index as itemClick, so the impression and the click report the same item
        // for a given position.
        ItemInfo itemInfo = itemWaterfallResponse.getRecommendItems().get(position);
        //Ads   参数格式 入口名称, 入口位置, 目标id, 目标类型
        AdsDataCollect.getInstance().show(context, AdsUtils.getItemName(analyseMsg), position, String.valueOf(itemInfo.getItemId()), String.valueOf(itemInfo.getItemType()));
    }
}
