/*
 * Adapts a VipUserSelectCategoryResponse to the header row, turning a missing title or description
 * into an empty string.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;

public class VipChooseCategoryHeaderVHImpl implements VipChooseCategoryHeaderVH.IDataProvider {
    private VipUserSelectCategoryResponse mData;

    public VipChooseCategoryHeaderVHImpl(VipUserSelectCategoryResponse data) {
        mData = data;
        // Failing fast here lets both getters read mData without further checks.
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
