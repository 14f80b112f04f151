/*
 * Returns the layout name "vh_top_history_refresh", the same layout TopHistoryRefreshVH's
 * annotation references.
 */
package com.beltetor.solo.view.forum.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TopHistoryRefreshVH_Info implements BaseViewHolderLayoutInfo{
	@Override
	public String getLayoutName() {
		return "vh_top_history_refresh";
	}
}
