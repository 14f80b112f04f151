/*
 * Builds an order change request for a single SKU. It has one item line with the SKU's item id,
 * SKU id and quantity, and carries the current user's id from AccountManager and the
 * point-deduction flag.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.BuyDataOrderChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderItemChangeRequest;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.view.base.AccountManager;

/**
 * 优惠活动工具类
 */
public class PromotionUtils {

    public static BuyDataOrderChangeRequest assemblyOrderChargeRequest(ItemSkuResponse itemSkuResponse, boolean isUsePointDeduction) {
        BuyDataOrderChangeRequest orderRequest = new BuyDataOrderChangeRequest();
        BuyDataOrderItemChangeRequest itemRequest = new BuyDataOrderItemChangeRequest();
        itemRequest.setItemId(itemSkuResponse.getItemId());
        // The SKU's own id is used as the item SKU id, while getItemId gives the parent item.
        itemRequest.setItemSkuId(itemSkuResponse.getId());
        itemRequest.setQuantity(itemSkuResponse.getQuantity());
        orderRequest.setUserId(AccountManager.getInstance().getUserId());
        orderRequest.setBuyDataOrderItemChangeRequestList(ListUtils.asList(itemRequest));
        orderRequest.setIsUsePointDeduction(isUsePointDeduction);
        return orderRequest;
    }
}
