/*
 * Returns vh_review_detail, the same layout named by VHReviewDetail's TuoViewHolder annotation.
 */
package com.beltetor.partner.evaluate.report.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHReviewDetail_Info implements BaseViewHolderLayoutInfo {
  public String getLayoutName() {
    return "vh_review_detail";
  }
}
