/*
 * Reports the fixed layout name vh_user_center_item through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class UserCenterItemsViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_user_center_item";
    }

}
