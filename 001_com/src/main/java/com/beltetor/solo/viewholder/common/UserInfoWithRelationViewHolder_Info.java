package com.beltetor.solo.viewholder.common;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Layout name for UserInfoWithRelationViewHolder.
 */
public final class UserInfoWithRelationViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_user_info_with_relation";
    }
}
