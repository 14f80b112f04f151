/*
 * Connects VipChapterUnlockDialog's annotated fields and click methods to views in its layout, and
 * undoes that on unbind. The constructor looks up the two text views and the two buttons, storing
 * the buttons so unbind can detach their listeners. Unbind clears every reference the constructor
 * set.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterUnlockDialog_ViewBinding implements Unbinder {
  private VipChapterUnlockDialog target;

  private View confirmView;
  private View stayView;

  @UiThread
  public VipChapterUnlockDialog_ViewBinding(final VipChapterUnlockDialog target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, so a double
    // tap calls onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stay, "method 'onStayClicked'");
    stayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterUnlockDialog target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvSubDesc = null;

    // Detaching the listeners drops their hold on the dialog, which each anonymous listener
    // captures through target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    stayView.setOnClickListener(null);
    stayView = null;
  }
}
