package com.beltetor.partner.evaluate.teacher.list.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;

/**
 * 此类是tools自动生成,请不要随意改动里面的内容
 */
public class VHEvaluate_ViewBinding implements Unbinder {
  private VHEvaluate target;

  @UiThread
  public VHEvaluate_ViewBinding(VHEvaluate target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tvTime'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_student_name, "field 'tvStudentName'", TextView.class);
    target.ivStudentIcon = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_student_icon, "field 'ivStudentIcon'", SimpleDraweeView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHEvaluate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvStudentName = null;
    target.ivStudentIcon = null;
    target.tvCourseDesc = null;
  }
}
