/*
 * Package category row showing a cover, a name and a description; tapping it always opens the
 * package page for its category. Each bind sets a fresh listener that holds the current provider.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipH5Address;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_package_choose_category_item)
public class VipPackageChooseCategoryItemVH extends WaterfallRecyclerViewHolder {
  public interface IDataProvider {
    String getCover();

    String getCategoryName();

    String getDes();

    /**
     * A primitive long, so an implementation must choose a value for a missing id;
     * VipPackageChooseCategoryItemVHImpl uses 0.
     */
    long getCategoryId();
  }

  @BindView(R.id.sdv_cover)
  SimpleDraweeView sdvCover;
  @BindView(R.id.tv_category_name)
  TextView tvCategoryName;
  @BindView(R.id.tv_des)
  TextView tvDes;

  public VipPackageChooseCategoryItemVH(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(int position, Object data, final Context context) {
    // Null or foreign data leaves the row as it was last bound.
    if (data == null || !(data instanceof IDataProvider))
      return;

    final IDataProvider provider = (IDataProvider) data;

    FrescoUtil.displayImage(sdvCover, provider.getCover());
    tvCategoryName.setText(provider.getCategoryName());
    tvDes.setText(provider.getDes());

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // There is no type or id check here, unlike the plain category row, so an id of 0 is
        // passed on unchanged.
        VipH5Address.startPackagePage(provider.getCategoryId(), 1L);
      }
    });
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
