/*
 * Adapts a VipUserSelectCategoryResponse for the package header row through the plain header's
 * provider interface, which VipPackageChooseCategoryHeaderVH checks for; a missing title or
 * description becomes an empty string.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;

public class VipPackageChooseCategoryHeaderVHImpl implements VipChooseCategoryHeaderVH.IDataProvider {
    private VipUserSelectCategoryResponse mData;

    public VipPackageChooseCategoryHeaderVHImpl(VipUserSelectCategoryResponse data) {
        mData = data;
        // Null is refused here so the getters can read mData without checks.
        if (mData == null)
            throw new RuntimeException("VipUserSelectCategoryResponse can not be null !");
    }

    @Override
    public String getTitle() {
        return mData.getTitle() != null ? mData.getTitle() : "";
    }

    @Override
    public String getDesc() {
        return mData.getDescription() != null ? mData.getDescription() : "";
    }
}
