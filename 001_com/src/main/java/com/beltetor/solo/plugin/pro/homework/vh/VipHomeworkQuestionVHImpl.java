/*
 * Adapts one VipHomeworkInfoResponse to the question row's provider interface. It chooses the
 * video or audio URL from the type code and replaces null text fields with empty strings.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;
import com.beltetor.solo.plugin.pro.homework.dto.VipHomeworkInfoResponse;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkCreateRequest;

public class VipHomeworkQuestionVHImpl implements VipHomeworkQuestionVH.IDataProvider {
    private VipHomeworkInfoResponse mData;

    /**
     * Throws when given null, after assigning it, so getters can dereference mData.
     */
    public VipHomeworkQuestionVHImpl(VipHomeworkInfoResponse mData) {
        this.mData = mData;
        if (mData == null) {
            throw new RuntimeException("VipHomeworkInfoResponse can not be null !");
        }
    }

    public VipHomeworkInfoResponse getData() {
        return mData;
    }

    /**
     * Replaces the adapted response; getters read mData on every call, so the next bind reflects
     * it.
     */
    public void setData(VipHomeworkInfoResponse mData) {
        this.mData = mData;
    }

    @Override
    public String getTitle() {
        return mData.getTitle() != null ? mData.getTitle() : "";
    }

    @Override
    public String getDes() {
        return mData.getDes() != null ? mData.getDes() : "";
    }

    @Override
    public MusicSimpleResponse getScoreData() {
        // Passed through unchanged; a null value makes the question row skip the score section.
        return mData.getMusicSimpleResponse();
    }

    @Override
    public String getAudioUrl() {
        // Exposes the content only when the type is non-null and equals 3. For type 4 this returns
        // null and getVideoUrl returns the content.
        return (mData.getType() != null && VipUserHomeworkCreateRequest.homeworkType.TYPE_AUDIO == mData.getType()) ? mData.getContent() : null;
    }

    @Override
    public String getAudioDes() {
        String des = "";
        // Uses the same lookup as the answer adapter: the KEY_NAME entry, or an empty string when
        // the map or entry is null.
        if (mData.getExtendInfo() != null && mData.getExtendInfo().get(VipUserHomeworkCreateRequest.extendInfoKey.KEY_NAME) != null) {
            des = mData.getExtendInfo().get(VipUserHomeworkCreateRequest.extendInfoKey.KEY_NAME);
        }
        return des;
    }

    @Override
    public String getCover() {
        return mData.getCover() != null ? mData.getCover() : "";
    }

    @Override
    public String getVideoUrl() {
        return (mData.getType() != null && VipUserHomeworkCreateRequest.homeworkType.TYPE_VIDEO == mData.getType()) ? mData.getContent() : null;
    }

    @Override
    public String getBackgroundPic() {
        return mData.getBackgroundPic() != null ? mData.getBackgroundPic() : "";
    }
}
