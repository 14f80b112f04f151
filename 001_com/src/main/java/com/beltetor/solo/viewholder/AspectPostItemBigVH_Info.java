package com.beltetor.solo.viewholder;

/**
 * Supplies the same layout name the holder's annotation uses.
 */
public final class AspectPostItemBigVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_aspect_post_item_big";
    }
}
