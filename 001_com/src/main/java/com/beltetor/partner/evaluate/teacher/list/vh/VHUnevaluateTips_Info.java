package com.beltetor.partner.evaluate.teacher.list.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * 此类是tools自动生成,请不要随意改动里面的内容
 */
public final class VHUnevaluateTips_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_evaluate_tips";
    }
}
