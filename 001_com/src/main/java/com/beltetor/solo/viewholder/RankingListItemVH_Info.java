/*
 * Returns the layout name that matches RankingListItemVH's layout annotation.
 */
package com.beltetor.solo.viewholder;

public final class RankingListItemVH_Info implements BaseViewHolderLayoutInfo{
	@Override
	public String getLayoutName(){
		return "vh_ranking_item";
	}
}
