/*
 * Supplies, through BaseViewHolderLayoutInfo, the layout resource name for the live-ready step
 * view holder.
 */
package com.beltetor.partner.live.student.ready;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHDialogStudentLiveReady_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "vh_dialog_student_live_ready";
	}

}
