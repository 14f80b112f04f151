/*
 * ButterKnife binding for VHCourseTeacher. The constructor looks up four required views in the
 * item view by id and stores them in the holder's fields. unbind nulls them and may run only once.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHCourseTeacher_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings are already cleared.
   */
  private VHCourseTeacher target;

  @UiThread
  public VHCourseTeacher_ViewBinding(VHCourseTeacher target, View source) {
    this.target = target;

    // Only a plain View is needed, since the holder just sets a background resource on it.
    target.bgCourseTeacher = Utils.findRequiredView(source, R.id.bg_course_teacher, "field 'bgCourseTeacher'");
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time_teacher, "field 'tvCourseTime'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status_teacher, "field 'tvCourseStatus'", TextView.class);
    target.ivCourseArrow = Utils.findRequiredViewAsType(source, R.id.iv_course_arrow_teacher, "field 'ivCourseArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHCourseTeacher target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgCourseTeacher = null;
    target.tvCourseTime = null;
    target.tvCourseStatus = null;
    target.ivCourseArrow = null;
  }
}
