/*
 * Mutable serializable bean carrying the data for creating a not-yet-registered user: a contact
 * phone and verification code, personal details, a source code, WeChat identifiers and a flag that
 * asks for an OAuth token. Each field is read and written only through its own getter and setter.
 * No setter checks its value, so any range or format rule must be enforced by the code that fills
 * or reads the object.
 */
package com.beltetor.solo.plugin.partner.user.register.dto;

import java.io.Serializable;

public class CreatePotentialUserRequest implements Serializable {

    /**
     * Numeric fields default to 0 when never set, so an unset age, level, sex or source cannot be
     * told apart from an explicit 0.
     */
    private int age;

    private boolean generateOAuthToken;//获取token

    private int instrumentLevel;

    /**
     * String fields stay null until set, so readers must allow null phone, name, code and WeChat
     * values.
     */
    private String mobilePhone;

    private String realName;

    private int sex;

    private int source;

    private String verifyCode;

    private String wechatOfficalAccountOpenid;

    private String wechatUnionId;

    private String wechatUserNick;

    /**
     * The no-argument constructor leaves every field at its default, so the object can be built
     * empty and filled through setters.
     */
    public CreatePotentialUserRequest() {
        super();
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isGenerateOAuthToken() {
        return generateOAuthToken;
    }

    public void setGenerateOAuthToken(boolean generateOAuthToken) {
        this.generateOAuthToken = generateOAuthToken;
    }

    public int getInstrumentLevel() {
        return instrumentLevel;
    }

    public void setInstrumentLevel(int instrumentLevel) {
        this.instrumentLevel = instrumentLevel;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getWechatOfficalAccountOpenid() {
        return wechatOfficalAccountOpenid;
    }

    public void setWechatOfficalAccountOpenid(String wechatOfficalAccountOpenid) {
        this.wechatOfficalAccountOpenid = wechatOfficalAccountOpenid;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public String getWechatUserNick() {
        return wechatUserNick;
    }

    public void setWechatUserNick(String wechatUserNick) {
        this.wechatUserNick = wechatUserNick;
    }
}
