/*
 * Holds the server's pro configuration for the head-teacher view: background and alert images,
 * customer-service id, title, group QR code and its icon, the teacher's QR code, avatar and name,
 * the linked purchase record, plan id and a multi-purchase flag. It is a plain Serializable bean
 * with one getter and one setter per field, filled by VipPayManager.teacherClassInfo when it
 * parses the JSON response.
 */
package com.beltetor.solo.plugin.pro.pay.dto;

import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;

import java.io.Serializable;

/**
 * Description：vip配置response
 */
public class VipHeadMasterResponse implements Serializable {
    private String backgroundIcon;
    private String backAlertHeadIcon;
    private String customerServiceId;
    private String title;
    private String groupQrCode;
    private String groupQrCodeIcon;
    /**
     * Has no default value, so it stays null unless it is set or present in the parsed response.
     * Readers must check it before use.
     */
    private GoodsBuyRecordResponse goodsBuyRecordResponse;
    private Long planId; //通过pro的产品id，获取到计划id
    private String qRCode;//二维码地址
    private String icon;//老师头像
    private String nick;//老师姓名
    /**
     * Boxed like planId, so an absent value is null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Integer isMultiPurchase;

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundIcon(String backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    public String getBackAlertHeadIcon() {
        return backAlertHeadIcon;
    }

    public void setBackAlertHeadIcon(String backAlertHeadIcon) {
        this.backAlertHeadIcon = backAlertHeadIcon;
    }

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupQrCode() {
        return groupQrCode;
    }

    public void setGroupQrCode(String groupQrCode) {
        this.groupQrCode = groupQrCode;
    }

    public String getGroupQrCodeIcon() {
        return groupQrCodeIcon;
    }

    public void setGroupQrCodeIcon(String groupQrCodeIcon) {
        this.groupQrCodeIcon = groupQrCodeIcon;
    }

    public GoodsBuyRecordResponse getGoodsBuyRecordResponse() {
        return goodsBuyRecordResponse;
    }

    public void setGoodsBuyRecordResponse(GoodsBuyRecordResponse goodsBuyRecordResponse) {
        this.goodsBuyRecordResponse = goodsBuyRecordResponse;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getqRCode() {
        return qRCode;
    }

    public void setqRCode(String qRCode) {
        this.qRCode = qRCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getIsMultiPurchase() {
        return isMultiPurchase;
    }

    public void setIsMultiPurchase(Integer isMultiPurchase) {
        this.isMultiPurchase = isMultiPurchase;
    }
}
