package com.beltetor.solo.plugin.partner.user.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户基本信息（学生或老师），由服务端 JSON 解析得到。
 */
public class UserResponse implements Serializable {
    private long userId;
    private String userNick;
    private String realName;
    private String iconPath;
    private Integer instrumentLevel;
    private Date birthday;
    /**
     * 1 男，其他为女
     */
    private int sex;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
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

    public Integer getInstrumentLevel() {
        return instrumentLevel;
    }

    public void setInstrumentLevel(Integer instrumentLevel) {
        this.instrumentLevel = instrumentLevel;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
