/*
 * Maps GoodsSearchPriceVH to its layout resource name.
 */
package com.beltetor.solo.viewholder;

public final class GoodsSearchPriceVH_Info implements BaseViewHolderLayoutInfo {


    @Override
    public String getLayoutName() {
        return "vh_goods_search_price";
    }

}
