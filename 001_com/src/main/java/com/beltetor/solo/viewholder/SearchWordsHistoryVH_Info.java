/*
 * Maps the history word holder to its layout resource by name.
 */
package com.beltetor.solo.viewholder;

public final class SearchWordsHistoryVH_Info implements BaseViewHolderLayoutInfo
{
    @Override
    public String getLayoutName()
    {
        return "vh_item_history";
    }
}
