/*
 * Maps a VipCategoryInfoResponse to the package row, using the category description rather than
 * test tips; missing values become empty strings or 0.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;

public class VipPackageChooseCategoryItemVHImpl implements VipPackageChooseCategoryItemVH.IDataProvider {
  private VipCategoryInfoResponse mData;

  public VipPackageChooseCategoryItemVHImpl(VipCategoryInfoResponse data) {
    mData = data;
    // Refusing null keeps the getters free of checks on mData.
    if (mData == null)
      throw new RuntimeException("VipCategoryInfoResponse can not be null !");
  }

  @Override
  public String getCover() {
    return mData.getCover() != null ? mData.getCover() : "";
  }

  @Override
  public String getCategoryName() {
    return mData.getCategoryName() != null ? mData.getCategoryName() : "";
  }

  @Override
  public String getDes() {
    return mData.getCategoryDes() != null ? mData.getCategoryDes() : "";
  }

  @Override
  public long getCategoryId() {
    // A null id returns 0; otherwise the Long is unboxed, e.g. 15 stays 15.
    return mData.getCategoryId() != null ? mData.getCategoryId() : 0;
  }
}
