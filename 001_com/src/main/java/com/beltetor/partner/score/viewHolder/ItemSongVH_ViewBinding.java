/*
 * Finds ItemSongVH's name text and check icon in the item view and wires their clicks to
 * onNameClick and onCheckClick through debouncing listeners. Both views are required, so binding
 * fails if the layout lacks either id. unbind clears the holder's fields and detaches both
 * listeners, and it may run only once.
 */
package com.beltetor.partner.score.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.partner.R;

public class ItemSongVH_ViewBinding implements Unbinder {
  private ItemSongVH target;

  /**
   * Kept so that unbind can detach the name view's click listener.
   */
  private View view2131823606;

  /**
   * Kept so that unbind can detach the check icon's click listener.
   */
  private View view2131821497;

  @UiThread
  public ItemSongVH_ViewBinding(final ItemSongVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_song_name, "field 'mSongNameTv' and method 'onNameClick'");
    target.mSongNameTv = Utils.castView(view, R.id.tv_song_name, "field 'mSongNameTv'", TextView.class);
    view2131823606 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mCheckIv' and method 'onCheckClick'");
    target.mCheckIv = Utils.castView(view, R.id.iv_check, "field 'mCheckIv'", ImageView.class);
    view2131821497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because onCheckClick toggles that view's selected state.
        target.onCheckClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSongVH target = this.target;
    // A second unbind throws, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSongNameTv = null;
    target.mCheckIv = null;

    // Removing the listeners stops the views from keeping the holder reachable through the
    // anonymous click listeners.
    view2131823606.setOnClickListener(null);
    view2131823606 = null;
    view2131821497.setOnClickListener(null);
    view2131821497 = null;
  }
}
