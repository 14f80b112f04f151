/*
 * Butter Knife binding for VHHotTopic. The constructor fills its three ViewGroup fields from the
 * source view, and unbind clears them.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHHotTopic_ViewBinding implements Unbinder {
  private VHHotTopic target;

  @UiThread
  public VHHotTopic_ViewBinding(VHHotTopic target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has the wrong type; the string names the field in
    // that error.
    target.vLeft = Utils.findRequiredViewAsType(source, R.id.cover_left, "field 'vLeft'", ViewGroup.class);
    target.vRightTop = Utils.findRequiredViewAsType(source, R.id.cover_right_top, "field 'vRightTop'", ViewGroup.class);
    target.vRightBottom = Utils.findRequiredViewAsType(source, R.id.cover_right_bottom, "field 'vRightBottom'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHHotTopic target = this.target;
    // Calling unbind a second time throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeft = null;
    target.vRightTop = null;
    target.vRightBottom = null;
  }
}
