/*
 * Names the layout resource "piano_vh_material_list" for the view holder using this info class.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MaterialListVH_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "piano_vh_material_list";
	}
}
