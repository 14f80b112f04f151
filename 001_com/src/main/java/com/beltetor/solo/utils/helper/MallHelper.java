package com.beltetor.solo.utils.helper;

import android.support.v4.app.FragmentActivity;

import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.utils.TaoBaoUtil;

/**
 * 商城商品的跳转
 */
public class MallHelper {

    /**
     * 打开商品在淘宝的详情页
     */
    public static void jumpToTaoBao(ItemWaterfallResponse itemWaterfallResponse, FragmentActivity activity) {
        if (itemWaterfallResponse == null || itemWaterfallResponse.getItemInfo() == null || activity == null) {
            return;
        }
        TaoBaoUtil.redirectToTaoBaoDetail(activity, itemWaterfallResponse.getItemInfo());
    }
}
