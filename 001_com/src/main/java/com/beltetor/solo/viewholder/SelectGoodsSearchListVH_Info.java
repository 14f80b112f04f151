/*
 * Supplies the layout name "vh_goods_search_goods_list", the same layout SelectGoodsSearchListVH
 * is annotated with.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class SelectGoodsSearchListVH_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_goods_search_goods_list";
    }
}
