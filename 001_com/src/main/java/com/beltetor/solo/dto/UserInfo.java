package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 登录验证返回的第三方/已有用户资料, 注册时带入
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userNick;
    private String iconPath;
    private Integer sex;
    private String province;
    private String city;
    private Double lat;
    private Double lng;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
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

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
