/*
 * Maps the reward view holder to its layout resource by name.
 */
package com.beltetor.solo.viewholder;

public final class RewardViewHolder_Info implements BaseViewHolderLayoutInfo
{
    @Override
    public String getLayoutName()
    {
        return "vh_post_reward";
    }
}
