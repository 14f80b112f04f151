package com.beltetor.solo.utils;

import com.beltetor.solo.dto.IdNamePair;

import java.util.List;

/**
 * 统计用的用户资料：AnalyzeHelper 在登录、注册、编辑资料和绑定账号时填写，再转成上报的 JSON。
 * source：0 手机号，1 新浪微博，2 微信，3 QQ。
 */
public class UserInfo {
    private Long userId;
    private String userNick;
    private Integer sex;
    private String birthday;
    private String province;
    private String city;
    private String district;
    private String version;
    private String deviceName;
    private Integer source;
    private String mobilePhone;
    private String weibo;
    private String weixin;
    private String qq;
    private List<IdNamePair> userTags;
    private String constellation;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public List<IdNamePair> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<IdNamePair> userTags) {
        this.userTags = userTags;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
}
