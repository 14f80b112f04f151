/*
 * Binding for MoreCategoryViewHolder in the ButterKnife style. The constructor looks up the icon
 * and title views by id in the source view and assigns them to the holder, and unbind clears them.
 * unbind works once; a second call throws IllegalStateException because the target reference is
 * cleared on the first call.
 */
package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;

public class MoreCategoryViewHolder_ViewBinding implements Unbinder {
  private MoreCategoryViewHolder target;

  @UiThread
  public MoreCategoryViewHolder_ViewBinding(MoreCategoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.icon = Utils.findRequiredViewAsType(source, R.id.rl_entrance_icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rl_entrance_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
