/*
 * Binds VHCourseInfo's nine view fields to child views of the holder's root, found by resource id,
 * and clears them again on unbind. The constructor runs on the UI thread and assigns every field
 * in one pass. Each lookup throws, with a message naming the field, when the view is missing or is
 * not of the expected type. unbind may run only once: it drops its own reference first, then nulls
 * every field, and a second call throws IllegalStateException.
 */
package com.beltetor.solo.plugin.partner.timetable.course.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;

public class VHCourseInfo_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private VHCourseInfo target;

    @UiThread
    public VHCourseInfo_ViewBinding(VHCourseInfo target, View source) {
        this.target = target;

        target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_info_time, "field 'tvCourseTime'", TextView.class);
        target.tvCouseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_info_status, "field 'tvCouseStatus'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_name, "field 'tvStudentName'", TextView.class);
        target.tvStudentLevel = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_level, "field 'tvStudentLevel'", TextView.class);
        target.tvStudentAge = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_age, "field 'tvStudentAge'", TextView.class);
        target.tvStudentSex = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_sex, "field 'tvStudentSex'", TextView.class);
        target.tvCourseScore = Utils.findRequiredViewAsType(source, R.id.tv_course_info_score, "field 'tvCourseScore'", TextView.class);
        target.tvStudentEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_course_info_student_evaluation, "field 'tvStudentEvaluation'", TextView.class);
        target.ivStudentIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_info_student_icon, "field 'ivStudentIcon'", SimpleDraweeView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        VHCourseInfo target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected instead of being
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCourseTime = null;
        target.tvCouseStatus = null;
        target.tvStudentName = null;
        target.tvStudentLevel = null;
        target.tvStudentAge = null;
        target.tvStudentSex = null;
        target.tvCourseScore = null;
        target.tvStudentEvaluation = null;
        target.ivStudentIcon = null;
    }
}
