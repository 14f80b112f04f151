/*
 * Supplies the layout resource name the factory inflates for TrainingFeedbackVH.
 */
package com.beltetor.solo.viewholder;

public final class TrainingFeedbackVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_train_feedback";
    }
}
