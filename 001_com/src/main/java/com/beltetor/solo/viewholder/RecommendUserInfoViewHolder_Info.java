/*
 * Reports "vh_userinfo_with_relation" as the layout name, the same layout the holder's annotation
 * names.
 */
package com.beltetor.solo.viewholder;

public final class RecommendUserInfoViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_userinfo_with_relation";
    }
}
