/*
 * Tells the view holder framework that this holder uses the layout resource named
 * "vh_book_bottom".
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class BookBottomVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_book_bottom";
    }
}
