package com.beltetor.solo.plugin.pro.sign_in.data.dto;

import com.beltetor.solo.dto.UserIconResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 打卡页数据：当天学习时长、各能力时长、坚持天数、分享二维码和每日一句
 */
public class VipStudyPlanClockDataResponse implements Serializable {
    private UserIconResponse userIconResponse;
    private String categoryName;
    private String backgroundPic;
    private String clockDes;
    private String currentDay;
    private int persistClockDay;
    private Long studyDuration;
    private Long maxStudyDuration;
    private List<VipStudyPlanAbilityStudyDurationResponse> abilityStudyDuration;
    private String qrLink;
    private TipsResponse tipsResponse;

    /**
     * 每日一句：内容和作者
     */
    public static class TipsResponse implements Serializable {
        private String tipsContent;
        private String tipsAuthor;

        public String getTipsContent() {
            return tipsContent;
        }

        public String getTipsAuthor() {
            return tipsAuthor;
        }
    }

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getClockDes() {
        return clockDes;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public int getPersistClockDay() {
        return persistClockDay;
    }

    public Long getStudyDuration() {
        return studyDuration;
    }

    public Long getMaxStudyDuration() {
        return maxStudyDuration;
    }

    public List<VipStudyPlanAbilityStudyDurationResponse> getAbilityStudyDuration() {
        return abilityStudyDuration;
    }

    public String getQrLink() {
        return qrLink;
    }

    public TipsResponse getTipsResponse() {
        return tipsResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setClockDes(String clockDes) {
        this.clockDes = clockDes;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public void setPersistClockDay(int persistClockDay) {
        this.persistClockDay = persistClockDay;
    }

    public void setStudyDuration(Long studyDuration) {
        this.studyDuration = studyDuration;
    }

    public void setMaxStudyDuration(Long maxStudyDuration) {
        this.maxStudyDuration = maxStudyDuration;
    }

    public void setAbilityStudyDuration(List<VipStudyPlanAbilityStudyDurationResponse> abilityStudyDuration) {
        this.abilityStudyDuration = abilityStudyDuration;
    }

    public void setQrLink(String qrLink) {
        this.qrLink = qrLink;
    }

    public void setTipsResponse(TipsResponse tipsResponse) {
        this.tipsResponse = tipsResponse;
    }
}
