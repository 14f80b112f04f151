/*
 * Returns the layout name that matches RankingTopVH's layout annotation.
 */
package com.beltetor.solo.viewholder;

public final class RankingTopVH_Info implements BaseViewHolderLayoutInfo{
	@Override
	public String getLayoutName(){
		return "vh_ranking_header_top";
	}
}
