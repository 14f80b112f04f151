/*
 * Supplies, through BaseViewHolderLayoutInfo, the layout resource name tied to a step view holder.
 */
package com.beltetor.partner.course.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class StudentConsoleStepVH_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "piano_vh_student_console_step";
	}

}
