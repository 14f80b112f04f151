/*
 * Maps the search list header to its layout resource by name.
 */
package com.beltetor.solo.viewholder;

public final class SearchListHeaderVH_Info implements BaseViewHolderLayoutInfo
{
    @Override
    public String getLayoutName()
    {
        return "search_listview_header_one";
    }
}
