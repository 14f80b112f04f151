package com.beltetor.solo.viewholder;

/**
 * Layout name for OnLiveListViewHolder.
 */
public final class OnLiveListViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_on_live";
    }
}
