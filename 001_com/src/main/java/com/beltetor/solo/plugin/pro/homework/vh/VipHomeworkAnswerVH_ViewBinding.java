package com.beltetor.solo.plugin.pro.homework.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

/**
 * Binds the answer row's container and commented tag, as ButterKnife generates it for the holder's @BindView fields.
 */
public class VipHomeworkAnswerVH_ViewBinding implements Unbinder {

  private VipHomeworkAnswerVH target;

  @UiThread
  public VipHomeworkAnswerVH_ViewBinding(VipHomeworkAnswerVH target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvCommentedTag = Utils.findRequiredViewAsType(source, R.id.tv_commented_tag, "field 'tvCommentedTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkAnswerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvCommentedTag = null;
  }
}
