/*
 * Connects VHEvaluateStudentItemCell's annotated fields to views in its layout. The constructor
 * looks up each id in the source view and assigns the typed result, and unbind clears those fields
 * and drops the target. findRequiredViewAsType throws if an id is missing or has another view
 * type. unbind works once, and a second call throws IllegalStateException.
 */
package com.beltetor.solo.plugin.partner.evaluate.student.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHEvaluateStudentItemCell_ViewBinding implements Unbinder {
  private VHEvaluateStudentItemCell target;

  @UiThread
  public VHEvaluateStudentItemCell_ViewBinding(VHEvaluateStudentItemCell target, View source) {
    this.target = target;

    // The quoted field names serve only as labels in the error message when a lookup fails.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHEvaluateStudentItemCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvDetails = null;
    target.ivArrow = null;
  }
}
