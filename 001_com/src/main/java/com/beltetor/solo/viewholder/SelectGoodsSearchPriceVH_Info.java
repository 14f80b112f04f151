/*
 * Supplies the layout name "vh_goods_search_price", the same layout SelectGoodsSearchPriceVH is
 * annotated with.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class SelectGoodsSearchPriceVH_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_goods_search_price";
    }
}
