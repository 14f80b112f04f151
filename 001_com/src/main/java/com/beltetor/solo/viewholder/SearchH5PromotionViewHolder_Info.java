/*
 * Maps the promotion holder to its layout resource by name.
 */
package com.beltetor.solo.viewholder;

public final class SearchH5PromotionViewHolder_Info implements BaseViewHolderLayoutInfo
{
    @Override
    public String getLayoutName()
    {
        return "search_h5_promotion";
    }
}
