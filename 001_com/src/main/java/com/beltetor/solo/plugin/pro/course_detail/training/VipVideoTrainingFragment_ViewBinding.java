/*
 * Extends the base VipVideoFragment binding with the fragment's tvVideoDes text view, found as a
 * required TextView under the given root view. unbind clears that field first and then runs the
 * base unbind. It throws IllegalStateException when the bindings were already cleared.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoFragment_ViewBinding;

public class VipVideoTrainingFragment_ViewBinding extends VipVideoFragment_ViewBinding {
  private VipVideoTrainingFragment target;

  @UiThread
  public VipVideoTrainingFragment_ViewBinding(VipVideoTrainingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails when the layout has no tv_video_des view or that view is not a TextView.
    target.tvVideoDes = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tvVideoDes'", TextView.class);
  }

  @Override
  public void unbind() {
    VipVideoTrainingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoDes = null;

    super.unbind();
  }
}
