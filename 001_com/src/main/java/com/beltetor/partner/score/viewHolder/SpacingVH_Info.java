/*
 * Reports "vh_spacing" as the layout name through BaseViewHolderLayoutInfo.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SpacingVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_spacing";
    }

}
