/*
 * Wires the eight view fields of FragmentEvaluateEdit to views in its layout by id, and clears
 * them again on unbind.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;

public class FragmentEvaluateEdit_ViewBinding implements Unbinder {
  private FragmentEvaluateEdit target;

  @UiThread
  public FragmentEvaluateEdit_ViewBinding(FragmentEvaluateEdit target, View source) {
    // The fragment reference is kept only so that unbind can reach its fields.
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout and the field types must match.
    target.tvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_edit_time_day, "field 'tvTimeDay'", TextView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_edit_time_hour, "field 'tvTimeHour'", TextView.class);
    target.ivStudentIcon = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_edit_student_icon, "field 'ivStudentIcon'", SimpleDraweeView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_edit_student_name, "field 'tvStudentName'", TextView.class);
    target.etEvaluateGrade = Utils.findRequiredViewAsType(source, R.id.et_evaluate_edit_grade, "field 'etEvaluateGrade'", EditText.class);
    target.etEvaluateAction = Utils.findRequiredViewAsType(source, R.id.et_evaluate_edit_action, "field 'etEvaluateAction'", EditText.class);
    target.llEvaluateShowContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_show_container, "field 'llEvaluateShowContainer'", LinearLayout.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_edit_post, "field 'tvPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEvaluateEdit target = this.target;
    // A second unbind is an error; it is detected because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's hold on the view tree once it is unbound.
    target.tvTimeDay = null;
    target.tvTimeHour = null;
    target.ivStudentIcon = null;
    target.tvStudentName = null;
    target.etEvaluateGrade = null;
    target.etEvaluateAction = null;
    target.llEvaluateShowContainer = null;
    target.tvPost = null;
  }
}
