/*
 * Finds ScoreDetailTitleVH's name TextView and cover SimpleDraweeView by id. Binding fails if
 * either id is missing or has the wrong view type. unbind clears both fields so the holder no
 * longer refers to the views, and it may run only once.
 */
package com.beltetor.partner.score.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;

public class ScoreDetailTitleVH_ViewBinding implements Unbinder {
  private ScoreDetailTitleVH target;

  @UiThread
  public ScoreDetailTitleVH_ViewBinding(ScoreDetailTitleVH target, View source) {
    this.target = target;

    target.mScoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_score_name, "field 'mScoreNameTv'", TextView.class);
    target.mCoverDv = Utils.findRequiredViewAsType(source, R.id.dv_cover, "field 'mCoverDv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailTitleVH target = this.target;
    // A second unbind throws IllegalStateException, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreNameTv = null;
    target.mCoverDv = null;
  }
}
