/*
 * Returns vh_post_feedback, the layout of the training feedback holder.
 */
package com.beltetor.solo.viewholder;

public final class MyTrainingFeedbackViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_post_feedback";
    }
}
