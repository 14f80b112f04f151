/*
 * Binds VHCourseInfo's eight views by id and wires its three buttons to onBtnClick, then reverses
 * all of this on unbind. Each button's view is kept in a field so that unbind can remove its
 * listener. A missing or wrongly typed view throws during construction. Unbind may run only once,
 * because it nulls the target and a second call throws.
 */
package com.beltetor.partner.timetable.course.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;

public class VHCourseInfo_ViewBinding implements Unbinder {
	private VHCourseInfo target;
	/**
	 * These references exist only so unbind can detach the listeners; they are not written to the
	 * target.
	 */
	private View btnStudentInfo;
	private View btnCourseScore;
	private View btnHistoryEvaluation;

	@UiThread
	public VHCourseInfo_ViewBinding(VHCourseInfo target, View source) {
		this.target = target;

		target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_info_time, "field 'tvCourseTime'", TextView.class);
		target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_info_status, "field 'tvCourseStatus'", TextView.class);
		target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_name, "field 'tvStudentName'", TextView.class);
		target.tvStudentLevel = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_level, "field 'tvStudentLevel'", TextView.class);
		target.tvStudentAge = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_age, "field 'tvStudentAge'", TextView.class);
		target.tvStudentSex = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_sex, "field 'tvStudentSex'", TextView.class);
		target.ivStudentIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_info_student_icon, "field 'ivStudentIcon'", SimpleDraweeView.class);
		target.tvCourseRequirement = Utils.findRequiredViewAsType(source, R.id.tv_course_requirement, "field 'tvCourseRequirement'", TextView.class);
		View view;
		// The description string only labels the error thrown when the button id is missing from
		// the layout.
		view = Utils.findRequiredView(source, R.id.btn_student_info, "method 'onBtnClick'");
		btnStudentInfo = view;
		// ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
		// doClick, in addition to the ClickUtil check inside onBtnClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All three buttons route to the same method, which tells them apart by view id.
				target.onBtnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_course_score, "method 'onBtnClick'");
		btnCourseScore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBtnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_history_evaluation, "method 'onBtnClick'");
		btnHistoryEvaluation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBtnClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		VHCourseInfo target = this.target;
		// A second unbind throws here, because the first call nulls the target on the next line.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCourseTime = null;
		target.tvCourseStatus = null;
		target.tvStudentName = null;
		target.tvStudentLevel = null;
		target.tvStudentAge = null;
		target.tvStudentSex = null;
		target.ivStudentIcon = null;
		target.tvCourseRequirement = null;

		// Removing each listener drops the anonymous listener that holds the target, so the button
		// no longer references the view holder; the fields are nulled after the listeners are
		// removed, since they are needed to reach the buttons.
		btnStudentInfo.setOnClickListener(null);
		btnStudentInfo = null;
		btnCourseScore.setOnClickListener(null);
		btnCourseScore = null;
		btnHistoryEvaluation.setOnClickListener(null);
		btnHistoryEvaluation = null;
	}
}
