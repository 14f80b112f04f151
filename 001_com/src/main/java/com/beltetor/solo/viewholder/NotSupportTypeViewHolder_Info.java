/*
 * Returns the layout name vh_tv_not_support_type through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class NotSupportTypeViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_tv_not_support_type";
    }
}
