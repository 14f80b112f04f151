/*
 * Profile payload for the signed-in user. AccountManagerPartner round-trips it through fastjson
 * JSON in preferences, so the getter and setter pairs decide which fields survive a restart.
 * userRoleType drives the student and teacher checks, and ticketInfo drives the trial-lesson
 * check. extendInfo together with selectedChannelId decides whether LoginHelper routes a student
 * to channel selection. The nested user info and counter objects are what LoginHelper copies into
 * the host's user.
 */
package com.beltetor.partner.user.dto;

import com.beltetor.partner.user.register.dto.AdvertisementInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class UserProfileResponse implements Serializable {
    private StudentExtInfo studentExt;
    private UserResponse userInfo;
    private UserCounterResponse userCounter;
    private Date gmtCreate;
    private Float age;
    private Integer wechatStatus;
    private String basicInfo;
    private String mobilePhoneBackup1;
    private String mobilePhoneBackup2;
    private Integer source;
    private Integer level;
    private Long ticketLeftAmount;
    private Integer onOff;
    /**
     * A primitive int, so a missing role reads as 0. That matches neither IS_STUDENT (1) nor
     * IS_TEACHER (2), so both role checks fail for such a profile.
     */
    private int userRoleType;
    /**
     * isTrialLesson reads this field without a null check, so a profile stored without ticket info
     * must not reach that method.
     */
    private StudentTicketResponse ticketInfo;//票信息
    private Long goodsPerformRecordCount;
    public String token;
    private AdvertisementInfo banner;//banner位

    /**
     * 扩展信息
     */
    private Map<String, String> extendInfo;

    /**
     * 选择的教室id
     */
    private int selectedChannelId = 0;

    /**
     * 选择的课程类型
     */
    private int selectedQuizType = 0;


    public Long getGoodsPerformRecordCount() {
        return goodsPerformRecordCount;
    }

    public void setGoodsPerformRecordCount(Long goodsPerformRecordCount) {
        this.goodsPerformRecordCount = goodsPerformRecordCount;
    }

    public int getSelectedQuizType() {
        return selectedQuizType;
    }

    public void setSelectedQuizType(int selectedQuizType) {
        this.selectedQuizType = selectedQuizType;
    }

    public int getSelectedChannelId() {
        return selectedChannelId;
    }

    public void setSelectedChannelId(int selectedChannelId) {
        this.selectedChannelId = selectedChannelId;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * extendInfo里isLinkToSelectChannelPage为1且尚未选择教室时，需要跳转选择教室
     */
    public Boolean isNeedSelectChannel() {
        // Trace: with {"isLinkToSelectChannelPage": "1"} and selectedChannelId 0, this returns
        // true. With channel 5, or with the flag "0", it returns false. A non-numeric flag makes
        // Integer.valueOf throw NumberFormatException.
        if (extendInfo != null && extendInfo.get("isLinkToSelectChannelPage") != null && Integer.valueOf(extendInfo.get("isLinkToSelectChannelPage")) == 1 && selectedChannelId <= 0) {
            return true;
        }
        return false;
    }

    /**
     * extendInfo里isLinkToSelectChannelPage为1时展示学生引导
     */
    public Boolean isNeedShowStudentGuide() {
        // Uses the same flag as isNeedSelectChannel but ignores selectedChannelId, so the guide
        // still applies after a channel has been chosen.
        if (extendInfo != null && extendInfo.get("isLinkToSelectChannelPage") != null && Integer.valueOf(extendInfo.get("isLinkToSelectChannelPage")) == 1) {
            return true;
        }
        return false;
    }


    public AdvertisementInfo getBanner() {
        return banner;
    }

    public void setBanner(AdvertisementInfo banner) {
        this.banner = banner;
    }

    public StudentExtInfo getStudentExt() {
        return studentExt;
    }

    public void setStudentExt(StudentExtInfo studentExt) {
        this.studentExt = studentExt;
    }

    /**
     * LoginHelper reads the user id from this object and converts the object to the host's User,
     * so on that path it must not be null.
     */
    public UserResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserResponse userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * LoginHelper casts this object's JSON form to JSONObject and adds a key to it, so it is
     * expected to be present on login.
     */
    public UserCounterResponse getUserCounter() {
        return userCounter;
    }

    public void setUserCounter(UserCounterResponse userCounter) {
        this.userCounter = userCounter;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Float getAge() {
        return age;
    }

    public void setAge(Float age) {
        this.age = age;
    }

    public Integer getWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(Integer wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getMobilePhoneBackup1() {
        return mobilePhoneBackup1;
    }

    public void setMobilePhoneBackup1(String mobilePhoneBackup1) {
        this.mobilePhoneBackup1 = mobilePhoneBackup1;
    }

    public String getMobilePhoneBackup2() {
        return mobilePhoneBackup2;
    }

    public void setMobilePhoneBackup2(String mobilePhoneBackup2) {
        this.mobilePhoneBackup2 = mobilePhoneBackup2;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getTicketLeftAmount() {
        return ticketLeftAmount;
    }

    public void setTicketLeftAmount(Long ticketLeftAmount) {
        this.ticketLeftAmount = ticketLeftAmount;
    }

    public Integer getOnOff() {
        return onOff;
    }

    public void setOnOff(Integer onOff) {
        this.onOff = onOff;
    }

    public int getUserRoleType() {
        return userRoleType;
    }

    public void setUserRoleType(int userRoleType) {
        this.userRoleType = userRoleType;
    }

    public StudentTicketResponse getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(StudentTicketResponse ticketInfo) {
        this.ticketInfo = ticketInfo;
    }
}
