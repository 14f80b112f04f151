/*
 * Returns the layout name that matches RankingHeaderVH's layout annotation.
 */
package com.beltetor.solo.viewholder;

public final class RankingHeaderVH_Info implements BaseViewHolderLayoutInfo{
	@Override
	public String getLayoutName(){
		return "vh_ranking_header";
	}
}
