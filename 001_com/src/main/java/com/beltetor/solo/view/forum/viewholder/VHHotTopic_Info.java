/*
 * Returns the layout name "vh_hot_topic", the same layout VHHotTopic's annotation references.
 */
package com.beltetor.solo.view.forum.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHHotTopic_Info implements BaseViewHolderLayoutInfo{
    @Override
    public String getLayoutName() {
        return "vh_hot_topic";
    }
}
