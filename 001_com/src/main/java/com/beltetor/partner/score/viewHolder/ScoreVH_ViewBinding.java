/*
 * Binds a ScoreVH to the views inside a source view and later releases them. The constructor looks
 * up the cover image and the name text view and stores them on the target. It also attaches a
 * debounced click listener on the content container that calls target.onClick(). unbind() clears
 * the target reference first, so a second call throws IllegalStateException.
 */
package com.beltetor.partner.score.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;

public class ScoreVH_ViewBinding implements Unbinder {
  private ScoreVH target;

  /**
   * Kept only so unbind() can detach the click listener it installed.
   */
  private View contentView;

  @UiThread
  public ScoreVH_ViewBinding(ScoreVH target, View source) {
    this.target = target;

    View view;
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // This id is taken from the plugin module's R class, while the other two ids come from this
    // package's R.
    target.mNameTv = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_name, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mNameTv = null;

    // Clears the click listener so the content view no longer holds the target after unbind.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
