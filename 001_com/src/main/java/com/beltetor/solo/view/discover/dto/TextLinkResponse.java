/*
 * Carries a text-link entry and exposes it through IBannerProtocol, mapping type, bizNo and
 * featureText onto the protocol's type, value and title. Unlike the notice object in the same
 * package, the title comes from featureText rather than name, channel is an Integer, and the
 * validity and expiry times are kept as strings, not parsed dates.
 */
package com.beltetor.solo.view.discover.dto;

import com.beltetor.solo.utils.IBannerProtocol;

import java.io.Serializable;
import java.util.Map;

public class TextLinkResponse implements Serializable, IBannerProtocol {

    private String bizNo;

    private Integer channel;

    private String featureColor;

    private String featureIcon;

    private String featureText;

    /**
     * Held as raw text; nothing in this class parses or checks its format, so comparing it against
     * the current time needs conversion by the caller.
     */
    private String gmtExpired;

    private String gmtValided;

    private String name;

    private Integer type;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getFeatureColor() {
        return featureColor;
    }

    public void setFeatureColor(String featureColor) {
        this.featureColor = featureColor;
    }

    public String getFeatureIcon() {
        return featureIcon;
    }

    public void setFeatureIcon(String featureIcon) {
        this.featureIcon = featureIcon;
    }

    public String getFeatureText() {
        return featureText;
    }

    public void setFeatureText(String featureText) {
        this.featureText = featureText;
    }

    public String getGmtExpired() {
        return gmtExpired;
    }

    public void setGmtExpired(String gmtExpired) {
        this.gmtExpired = gmtExpired;
    }

    public String getGmtValided() {
        return gmtValided;
    }

    public void setGmtValided(String gmtValided) {
        this.gmtValided = gmtValided;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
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

    /**
     * featureText, not name, is the title shown through the protocol, so a null featureText yields
     * a null title even when name is set.
     */
    @Override
    public String getProtocolTitle() {
        return featureText;
    }

    @Override
    public Map<String, String> getExtendInfo() {
        return null;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
