/*
 * Returns the fixed layout name vh_mainpage_template_3 through the BaseViewHolderLayoutInfo
 * interface.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TemplateLayout3ViewHolder_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vh_mainpage_template_3";
	}
}
