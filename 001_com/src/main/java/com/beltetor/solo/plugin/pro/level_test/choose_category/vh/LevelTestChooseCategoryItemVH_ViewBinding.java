/*
 * Binds the four views of a category list item holder (cover image, name, description and play
 * icon) by id from the item view. unbind clears them again and may run only once.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

/**
 * @Description Vip用户等级评测---评测项目列表ItemViewHolder<br/>
 */

public class LevelTestChooseCategoryItemVH_ViewBinding implements Unbinder {
  private LevelTestChooseCategoryItemVH target;

  @UiThread
  public LevelTestChooseCategoryItemVH_ViewBinding(LevelTestChooseCategoryItemVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails when the holder is bound.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryDesc = Utils.findRequiredViewAsType(source, R.id.tv_category_desc, "field 'tvCategoryDesc'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelTestChooseCategoryItemVH target = this.target;
    // Guards against a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvCategoryName = null;
    target.tvCategoryDesc = null;
    target.ivPlay = null;
  }
}
