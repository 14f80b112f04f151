/*
 * Supplies the layout name matching LiveGifViewHolder's annotated layout resource,
 * vh_main_live_gif.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveGifViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_main_live_gif";
    }
}
