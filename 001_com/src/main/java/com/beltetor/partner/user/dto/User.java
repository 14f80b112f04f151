package com.beltetor.partner.user.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 修改用户资料的请求体；没有设置的字段为 null，不修改。
 */
public class User implements Serializable {

    private Long userId;
    private String realName;
    private String iconPath;
    /** 性别：1 男 0 女 */
    private Integer sex;
    private Date birthday;
    private String mobilePhone;
    private String province;
    private String city;
    private String district;
    /** 钢琴等级 */
    private Integer instrumentLevel;
    /** 琴龄 */
    private String learningAge;

    public Long getUserId() { return userId; }

    public void setUserId(Long userId) { this.userId = userId; }

    public String getRealName() { return realName; }

    public void setRealName(String realName) { this.realName = realName; }

    public String getIconPath() { return iconPath; }

    public void setIconPath(String iconPath) { this.iconPath = iconPath; }

    public Integer getSex() { return sex; }

    public void setSex(Integer sex) { this.sex = sex; }

    public Date getBirthday() { return birthday; }

    public void setBirthday(Date birthday) { this.birthday = birthday; }

    public String getMobilePhone() { return mobilePhone; }

    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getDistrict() { return district; }

    public void setDistrict(String district) { this.district = district; }

    public Integer getInstrumentLevel() { return instrumentLevel; }

    public void setInstrumentLevel(Integer instrumentLevel) { this.instrumentLevel = instrumentLevel; }

    public String getLearningAge() { return learningAge; }

    public void setLearningAge(String learningAge) { this.learningAge = learningAge; }
}
