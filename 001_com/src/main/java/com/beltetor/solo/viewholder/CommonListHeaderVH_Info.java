package com.beltetor.solo.viewholder;

/**
 * Layout name for CommonListHeaderVH.
 */
public final class CommonListHeaderVH_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_common_list_header";
    }
}
