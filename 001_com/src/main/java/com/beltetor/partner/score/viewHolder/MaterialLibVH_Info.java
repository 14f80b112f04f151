/*
 * Names the layout resource "piano_vh_material_lib" for the view holder that uses this info class.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MaterialLibVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "piano_vh_material_lib";
    }
}
