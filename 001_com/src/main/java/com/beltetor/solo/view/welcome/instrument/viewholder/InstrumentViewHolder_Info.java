/*
 * Reports the layout name "instrument", the same layout the view holder's annotation names.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class InstrumentViewHolder_Info implements BaseViewHolderLayoutInfo  {
	
	//设置XML文件名
	@Override
	public String getLayoutName() {
		return "instrument";
	}
	
}
