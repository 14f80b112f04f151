/*
 * Names the layout resource "vh_list_title" for the section title view holder.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ListTitleVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_list_title";
    }
}
