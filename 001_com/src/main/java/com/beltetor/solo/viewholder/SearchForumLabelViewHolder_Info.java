/*
 * Maps the forum label holder to its layout resource by name.
 */
package com.beltetor.solo.viewholder;

public final class SearchForumLabelViewHolder_Info implements BaseViewHolderLayoutInfo
{
    @Override
    public String getLayoutName()
    {
        return "vh_search_forums_label";
    }
}
