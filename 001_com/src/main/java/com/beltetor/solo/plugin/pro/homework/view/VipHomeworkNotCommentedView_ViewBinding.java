/*
 * Attaches a click handler to the tv_update child of a VipHomeworkNotCommentedView that calls its
 * onUpdateHomework, and detaches it in unbind. The handler is ButterKnife's
 * DebouncingOnClickListener, which ignores clicks arriving in quick succession.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkNotCommentedView_ViewBinding implements Unbinder {
  private VipHomeworkNotCommentedView target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvUpdateView;

  @UiThread
  public VipHomeworkNotCommentedView_ViewBinding(VipHomeworkNotCommentedView target) {
    this(target, target);
  }

  @UiThread
  public VipHomeworkNotCommentedView_ViewBinding(final VipHomeworkNotCommentedView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onUpdateHomework'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateHomework();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
