/*
 * Returns the fixed layout name vh_viewpager_waterfall, which matches the layout in the view
 * holder's annotation.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ViewPagerWaterfallViewHolder_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vh_viewpager_waterfall";
	}
}
