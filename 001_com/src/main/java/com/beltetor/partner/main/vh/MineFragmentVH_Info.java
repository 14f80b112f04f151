/*
 * Supplies the layout resource name the view-holder framework uses for the mine fragment row.
 */
package com.beltetor.partner.main.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MineFragmentVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "piano_vh_mine_fragment";
    }

}
