/*
 * Holds one notice entry and exposes it through IBannerProtocol: getProtocolType returns type,
 * getProtocolValue returns bizNo and getProtocolTitle returns name, so a caller working only with
 * the protocol sees those three fields and nothing else. The other fields are plain properties
 * with paired getters and setters, and the validity and expiry times are kept as Date values.
 */
package com.beltetor.solo.view.discover.dto;

import com.beltetor.solo.utils.IBannerProtocol;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class NoticeDO implements Serializable, IBannerProtocol {
    String name;
    Integer type;
    String bizNo;
    String featureIcon;
    String channel;
    Date gmtValided;
    Date gmtExpired;
    String featureColor;
    String featureText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unboxes the Integer field, so calling this while type is still null throws
     * NullPointerException; getProtocolType returns the boxed value instead.
     */
    public int getType() {
        return type;
    }

    @Override
    public Integer getProtocolType() {
        return type;
    }

    @Override
    public String getProtocolValue() {
        return bizNo;
    }

    @Override
    public String getProtocolTitle() {
        return name;
    }

    /**
     * Returns null rather than an empty map, so code reading the protocol must handle a missing
     * extension map.
     */
    @Override
    public Map<String, String> getExtendInfo() {
        return null;
    }


    public void setType(int type) {
        this.type = type;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }


    public String getFeatureIcon() {
        return featureIcon;
    }

    public void setFeatureIcon(String featureIcon) {
        this.featureIcon = featureIcon;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Date getGmtValided() {
        return gmtValided;
    }

    public void setGmtValided(Date gmtValided) {
        this.gmtValided = gmtValided;
    }

    public Date getGmtExpired() {
        return gmtExpired;
    }

    public void setGmtExpired(Date gmtExpired) {
        this.gmtExpired = gmtExpired;
    }

    public String getFeatureColor() {
        return featureColor;
    }

    public void setFeatureColor(String featureColor) {
        this.featureColor = featureColor;
    }

    public String getFeatureText() {
        return featureText;
    }

    public void setFeatureText(String featureText) {
        this.featureText = featureText;
    }

}
