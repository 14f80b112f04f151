/*
 * Looks up ListTitleVH's title TextView by id and fails right away if it is missing or not a
 * TextView. unbind clears that field and may run only once.
 */
package com.beltetor.partner.score.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.R;

public class ListTitleVH_ViewBinding implements Unbinder {
  private ListTitleVH target;

  @UiThread
  public ListTitleVH_ViewBinding(ListTitleVH target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTitleVH target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
