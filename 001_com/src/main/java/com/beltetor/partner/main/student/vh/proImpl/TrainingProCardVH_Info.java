/*
 * Supplies the layout resource name the view-holder framework uses for a training pro card row.
 */
package com.beltetor.partner.main.student.vh.proImpl;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TrainingProCardVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vip_vh_training_pro_card";
    }

}
