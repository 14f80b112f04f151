/*
 * Adapts one VipUserCategoryLevelResponse to the chip provider, replacing null fields with display
 * defaults.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

public class LevelTestUserCenterItemHisVHImpl implements LevelTestUserCenterItemHisVH.IDataProvider {

    private VipUserCategoryLevelResponse mData;

    /**
     * Rejects null at construction, so neither getter needs a null check on mData.
     */
    public LevelTestUserCenterItemHisVHImpl(VipUserCategoryLevelResponse data) {
        mData = data;

        if (mData == null) {
            throw new RuntimeException("VipUserCategoryLevelResponse can not be null !");
        }
    }

    @Override
    public int getLevel() {
        // A null level is shown as 0 instead of failing when it is unboxed.
        return mData.getLevel() != null ? mData.getLevel() : 0;
    }

    @Override
    public String getCategory() {
        return mData.getCategoryName() != null ? mData.getCategoryName() : "";
    }
}
