/*
 * Supplies the layout resource name the view-holder framework uses for a channel item row.
 */
package com.beltetor.partner.main.student.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ChannelItemVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "piano_vh_channel_item";
    }

}
