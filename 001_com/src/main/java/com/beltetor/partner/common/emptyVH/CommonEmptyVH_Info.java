package com.beltetor.partner.common.emptyVH;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommonEmptyVH_Info implements BaseViewHolderLayoutInfo {

    /**
     * @return the layout name
     */
    @Override
    public String getLayoutName() {
        // Looked up by name, so this must match the layout resource name exactly.
        return "piano_vh_common_empty";
    }
}
