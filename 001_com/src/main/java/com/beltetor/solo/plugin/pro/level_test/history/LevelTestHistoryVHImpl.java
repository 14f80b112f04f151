/*
 * Adapts one history response to the row's data provider. Each getter replaces a null response
 * field with a default: 0, an empty string, or Level0.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.app.Activity;

import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsHelper;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserGradingResultInfoMiniResponse;
import com.beltetor.solo.widgetlibrary.util.DateParseUtil;

public class LevelTestHistoryVHImpl implements LevelTestHistoryVH.IDataProvider {
    private VipUserGradingResultInfoMiniResponse mData;

    /**
     * Rejecting null here lets every getter dereference mData without a check.
     */
    public LevelTestHistoryVHImpl(VipUserGradingResultInfoMiniResponse data) {
        if (data == null) {
            throw new RuntimeException("VipUserGradingResultInfoMiniResponse can not be null !");
        }
        mData = data;
    }

    @Override
    public long getCategoryId() {
        return mData.getCategoryId() != null ?
                mData.getCategoryId() : 0;
    }

    @Override
    public String getCategoryName() {
        return mData.getCategoryName() != null ?
                mData.getCategoryName() : "";
    }

    @Override
    public String getLevelName() {
        // For example, level 3 gives "Level3" and a null level gives "Level0".
        return String.format("Level%d", mData.getLevel() != null ?
                mData.getLevel() : 0).toString();
    }

    @Override
    public String getLevelDes() {
        return mData.getLevelName() != null ?
                mData.getLevelName() : "";
    }

    @Override
    public String getDate() {
        // A null creation time gives an empty date instead of being parsed.
        return mData.getGmtCreate() != null ?
                DateParseUtil.parse2mean(mData.getGmtCreate())
                : "";
    }

    @Override
    public String getDes() {
        return mData.getEvaluation() != null ?
                mData.getEvaluation() : "";
    }

    @Override
    public int getCanTestTime() {
        return mData.getCanTestTimes() != null ?
                mData.getCanTestTimes() : 0;
    }

    @Override
    public void showTips(Activity activity) {
        // Passes the raw category id, which may be null, unlike getCategoryId, which turns null
        // into 0.
        new LevelTestTipsHelper(activity, mData.getCategoryId()).showTips();
    }

    @Override
    public String getGradeNo() {
        return mData.getGradingNo() != null ?
                mData.getGradingNo() : "";
    }
}
