/*
 * Footer row at the end of the package category list; it shows only its layout.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_package_choose_category_foot)
public class VipPackageChooseCategoryFootVH extends WaterfallRecyclerViewHolder {
  public interface IDataProvider {
  }


  public VipPackageChooseCategoryFootVH(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(int position, Object data, Context context) {
    // The package fragment adds this row with null data, so binding returns here and sets nothing.
    if (data == null || !(data instanceof IDataProvider))
      return;

    final IDataProvider provider = (IDataProvider) data;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
}
