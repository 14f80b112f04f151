/*
 * Adapts a VipCategoryInfoResponse to the data interface of a category list item. The text getters
 * turn nulls into empty strings and the id getter turns null into 0. Two actions open the
 * category's tips dialog or video dialog from a given activity.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category.vh;

import android.app.Activity;
import android.text.TextUtils;

import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsHelper;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestVideoDialog;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;

/**
 * @Description Vip用户等级评测---评测项目选择<br/>
 */

public class LevelTestChooseCategoryItemVHImpl implements LevelTestChooseCategoryItemVH.IDataProvider {

    private VipCategoryInfoResponse mData;




    /**
     * Rejects a null response, so every getter can read mData without a check.
     */
    public LevelTestChooseCategoryItemVHImpl(VipCategoryInfoResponse data) {
        mData = data;
        if (mData == null) {
            throw new RuntimeException("VipCategoryInfoResponse can not be null !");
        }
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
    public Long getCategoryId() {
        // A missing id is returned as 0.
        return mData.getCategoryId() != null ? mData.getCategoryId().longValue() : 0;
    }

    @Override
    public String getCategoryDesc() {
        return mData.getCategoryDes() != null ? mData.getCategoryDes() : "";
    }

    @Override
    public String getViDeoUrl() {
        return mData.getVideo() != null ? mData.getVideo() : "";
    }

    @Override
    public void showTips(Activity context) {
        // Skips categories without an id; the helper's Long constructor unboxes the id, so a null
        // must not reach it.
        Long categoryId = mData.getCategoryId();
        if (categoryId != null) {
            LevelTestTipsHelper LevelTestTipsHelper = new LevelTestTipsHelper(context, categoryId);
            LevelTestTipsHelper.showTips();
        }
    }

    @Override
    public void showVideo(Activity context) {
        // Reads the raw video URL rather than getViDeoUrl and opens the dialog only when that URL
        // is non-empty; otherwise nothing happens.
        final String videoUrl = mData.getVideo();
        if (!TextUtils.isEmpty(videoUrl)) {
            LevelTestVideoDialog levelTestVideoDialog = new LevelTestVideoDialog();
            levelTestVideoDialog.setVideoPath(videoUrl);
            levelTestVideoDialog.show(context.getFragmentManager(), "");
        }
    }
}
