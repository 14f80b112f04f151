/*
 * Binds and clears the tvButton field of a VHBookFinishBottom. The constructor finds the view with
 * id tv_button in the source view, checked as a TextView, and stores it on the target. unbind
 * clears the field and drops the target.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.finish.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHBookFinishBottom_ViewBinding implements Unbinder {
  private VHBookFinishBottom target;

  @UiThread
  public VHBookFinishBottom_ViewBinding(VHBookFinishBottom target, View source) {
    this.target = target;

    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHBookFinishBottom target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvButton = null;
  }
}
