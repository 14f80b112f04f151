/*
 * Maps a VipCategoryInfoResponse to the category row. The tips part decides the hint text, and it
 * also decides whether the row leads to a test, to the package page, or to nothing.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;

import java.util.Locale;

public class VipChooseCategoryItemVHImpl implements VipChooseCategoryItemVH.IDataProvider {
    /**
     * Test and package use the same values as the bizType constants in VipChooseCategoryFragment,
     * 0 and 1; -1 marks a row with no action.
     */
    public interface IType {
        int toTest = 0;//测试
        int toPackage = 1;//装备
        int illegal = -1;//非法
    }

    private VipCategoryInfoResponse mData;

    public VipChooseCategoryItemVHImpl(VipCategoryInfoResponse data) {
        mData = data;
        // Rejecting null up front lets every getter use mData directly.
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

    //还剩n次测试机会
    //明天后可再次参与测试
    @Override
    public String getDes() {
        String des = "";
        VipUserSelectCategoryTipsResponse tipsResponse = mData.getVipUserSelectCategoryTipsResponse();
        if (tipsResponse != null) {
            Integer canTestTimes = tipsResponse.getCanTestTimes();
            // e.g. canTestTimes 3 gives the remaining-tries text with 3 formatted in the default
            // locale; 0 or null falls through to the wait-time text, and if that is also null the
            // hint stays empty.
            if (canTestTimes != null && canTestTimes > 0) {
                des = String.format(Locale.getDefault(), "还剩%d次测试机会", canTestTimes);
            } else {
                if (tipsResponse.getRestNeedTimeDes() != null)
                    des = tipsResponse.getRestNeedTimeDes() + "后可再次参与测试";
            }
        }
        return des;
    }

    @Override
    public int getType() {
        // Starts as illegal; a null tips object keeps it that way.
        int type = -1;
        VipUserSelectCategoryTipsResponse response = mData.getVipUserSelectCategoryTipsResponse();
        if (response != null) {
            if (response.getCanTestTimes() != null && response.getCanTestTimes() > 0) {//有测试次数
                type = IType.toTest;
            } else if (response.getIsVip() == null || 1 != response.getIsVip()) {
                type = IType.toPackage;
            }
        }
        return type;
    }

    @Override
    public Long getCategoryId() {
        // May be null; VipChooseCategoryItemVH checks it before navigating.
        return mData.getCategoryId();
    }
}
