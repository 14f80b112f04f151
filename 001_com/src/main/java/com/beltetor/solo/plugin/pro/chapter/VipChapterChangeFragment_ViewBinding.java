/*
 * Connects the change-prompt fragment's description text to its field, routes taps on the
 * load-more view to onLoadMore, and reverses both on unbind, which is allowed only once.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterChangeFragment_ViewBinding implements Unbinder {
  private VipChapterChangeFragment target;

  /**
   * The load-more view has no field in the fragment, so this reference is the only way unbind can
   * remove its listener.
   */
  private View loadMoreView;

  @UiThread
  public VipChapterChangeFragment_ViewBinding(final VipChapterChangeFragment target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_load_more, "method 'onLoadMore'");
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterChangeFragment target = this.target;
    // A null target means an earlier unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    // Dropping the listener releases the anonymous class that captures the fragment.
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
  }
}
