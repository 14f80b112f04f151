/*
 * Maps GoodsSearchListVH to its layout resource name.
 */
package com.beltetor.solo.viewholder;

public final class GoodsSearchListVH_Info implements BaseViewHolderLayoutInfo {


    @Override
    public String getLayoutName() {
        return "vh_goods_search_goods_list";
    }

}
