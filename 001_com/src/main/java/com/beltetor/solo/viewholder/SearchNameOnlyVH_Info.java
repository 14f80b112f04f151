/*
 * Maps the name-only holder to its layout resource by name.
 */
package com.beltetor.solo.viewholder;

public final class SearchNameOnlyVH_Info implements BaseViewHolderLayoutInfo
{
    @Override
    public String getLayoutName()
    {
        return "vh_goods_search_name_only";
    }
}
