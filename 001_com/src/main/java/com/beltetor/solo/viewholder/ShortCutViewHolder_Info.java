package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class ShortCutViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        // Matches the layoutId in ShortCutViewHolder's @TuoViewHolder annotation.
        return "vh_channel_short_cut";
    }
}
