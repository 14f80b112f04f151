/*
 * Serializable holder that pairs a Weex page URL with its numeric id. Both fields start null and
 * are set through the two-argument constructor or the setters.
 */
package com.beltetor.partner.weex.fragment.dto;

import java.io.Serializable;

/**
 * 用于存储 Weex的url和weexId
 *
 */
public class WeexUrlResponse implements Serializable{
    String url;
    Long weexId;
    
    public WeexUrlResponse(){
        super();
    }
    
    public WeexUrlResponse(String url,Long weexId){
        this.url = url;
        this.weexId = weexId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getWeexId() {
        return weexId;
    }

    public void setWeexId(Long weexId) {
        this.weexId = weexId;
    }
}
