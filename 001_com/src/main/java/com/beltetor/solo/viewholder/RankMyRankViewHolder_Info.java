/*
 * Returns the layout name that matches RankMyRankViewHolder's layout annotation.
 */
package com.beltetor.solo.viewholder;

public final class RankMyRankViewHolder_Info implements BaseViewHolderLayoutInfo{
	@Override
	public String getLayoutName(){
		return "vh_rank_myrank";
	}
}
