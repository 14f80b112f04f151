package com.beltetor.partner.user.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户基本信息（学生或老师）。
 */
public class UserResponse implements Serializable {

    private Long userId;
    private String userNick;
    private String realName;
    private String iconPath;
    /** 性别：1 男 0 女 */
    private Integer sex;
    private Date birthday;
    /** 钢琴等级 */
    private Integer instrumentLevel;
    private String mobilePhone;
    private String imPassword;
    /** 所在省份、城市 */
    private String province;
    private String city;
    /** 年龄（岁） */
    private Integer age;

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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Integer getInstrumentLevel() {
        return instrumentLevel;
    }

    public void setInstrumentLevel(Integer instrumentLevel) {
        this.instrumentLevel = instrumentLevel;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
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

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }
}
