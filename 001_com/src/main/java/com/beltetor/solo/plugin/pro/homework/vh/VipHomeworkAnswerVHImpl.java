/*
 * Adapts one VipUserHomeworkInfoResponse to the answer row's provider interface. It picks which
 * URL to expose from the homework type and turns null fields into empty strings or -1.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkCreateRequest;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;

public class VipHomeworkAnswerVHImpl implements VipHomeworkAnswerVH.IDataProvider {

    private VipUserHomeworkInfoResponse mData;

    /**
     * Rejects null with a RuntimeException, so every getter can dereference mData without
     * checking.
     */
    public VipHomeworkAnswerVHImpl(VipUserHomeworkInfoResponse response) {
        mData = response;
        if (mData == null) {
            throw new RuntimeException("VipUserHomeworkInfoResponse can not be null !");
        }
    }

    @Override
    public String getVideoUrl() {
        // For example, with homeworkType 4 this returns the content and getAudioUrl returns null;
        // with a null type, getType gives -1 and both return null.
        return (VipUserHomeworkCreateRequest.homeworkType.TYPE_VIDEO == getType()) ? mData.getHomeworkContent() : null;
    }

    @Override
    public String getAudioUrl() {
        return (VipUserHomeworkCreateRequest.homeworkType.TYPE_AUDIO == getType()) ? mData.getHomeworkContent() : null;
    }

    @Override
    public String getAudioDes() {//有作业名称就展示，没有则返回空串
        String des = "";
        // Returns the KEY_NAME entry, or an empty string when the map is null or has no such
        // entry.
        if (mData.getExtendInfo() != null && mData.getExtendInfo().get(VipUserHomeworkCreateRequest.extendInfoKey.KEY_NAME) != null) {
            des = mData.getExtendInfo().get(VipUserHomeworkCreateRequest.extendInfoKey.KEY_NAME);
        }
        return des;
    }

    @Override
    public String getCover() {
        return mData.getHomeworkContentCover() != null ? mData.getHomeworkContentCover() : "";
    }

    @Override
    public int getHomeworkType() {
        // A null status becomes -1, which the answer row treats like not submitted.
        return mData.getEvaluationStatus() != null ? mData.getEvaluationStatus().intValue() : -1;
    }

    @Override
    public VipUserHomeworkInfoResponse getCommentData() {
        return mData;
    }

    private int getType() {
        return mData.getHomeworkType() != null ? mData.getHomeworkType() : -1;
    }
}
