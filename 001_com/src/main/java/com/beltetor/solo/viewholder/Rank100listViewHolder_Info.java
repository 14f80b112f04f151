package com.beltetor.solo.viewholder;

public final class Rank100listViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        // Matches the layout named in the holder's TuoViewHolder annotation.
        return "vh_rank_100list";
    }
}
