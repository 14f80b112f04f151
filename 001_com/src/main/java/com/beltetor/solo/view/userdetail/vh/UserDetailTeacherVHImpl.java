/*
 * Adapts a TeacherTabResponse to UserDetailTeacherVH.IDataProvider, replacing missing values with
 * empty strings or 0.
 */
package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.view.userdetail.dto.TeacherTabResponse;

public class UserDetailTeacherVHImpl implements UserDetailTeacherVH.IDataProvider {
    private TeacherTabResponse mData;

    /**
     * A null response throws here, so the getters can use mData directly.
     */
    public UserDetailTeacherVHImpl(TeacherTabResponse o) {
        if (o == null) {
            throw new RuntimeException("The TeacherTabResponse can not be null !");
        }

        mData = o;
    }

    @Override
    public String getCategory() {
        return ((mData.getCategoryDesc() != null) ? mData.getCategoryDesc() : "");
    }

    @Override
    public String getAppraiseUrl() {
        String s = "";
        // If the level response is null, or anything else in the call chain throws
        // NullPointerException, the empty default is returned.
        try {
            s = mData.getTeacherLevelResponse().getIconPath();
        } catch (NullPointerException e) {

        }
        return s;
    }

    @Override
    public Integer getAppraiseNum() {

        // Defaults to 0 so a missing level response draws no icons.
        Integer iconNumber = 0;
        try {
            iconNumber = mData.getTeacherLevelResponse().getIconNumber();
        } catch (NullPointerException e) {

        }
        return iconNumber;
    }

    @Override
    public long getTeacherUserId() {
        // A null user id becomes 0, which disables the click in UserDetailTeacherVH.
        return (mData.getUserId() != null) ? mData.getUserId() : 0;
    }
}
