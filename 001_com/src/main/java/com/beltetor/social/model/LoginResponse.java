package com.beltetor.social.model;

import com.beltetor.social.emun.Platform;

/**
 * description: 第三方登录返回的用户信息（SocialLoginAction 使用）
 */
public class LoginResponse {
    private String openId;
    private String unionId;
    private String nickname;
    /** 1 男 2 女 0 未知 */
    private int gender;
    private String iconUrl;
    private String province;
    private String city;
    private Platform platform;

    public LoginResponse(Platform platform, com.beltetor.social.bean.LoginResponse info) {
        this.platform = platform;
        if (info != null) {
            openId = info.getOpenid();
            unionId = info.getUnionid();
            nickname = info.getNickname();
            gender = info.getSex();
            iconUrl = info.getHeadimgurl();
            province = info.getProvince();
            city = info.getCity();
        }
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public Platform getPlatform() {
        return platform;
    }
}
