package com.beltetor.partner.live.bean.request;

import java.io.Serializable;

/**
 * 切换直播 SDK 的请求：直播 id 和新的 SDK 类型。
 */
public class SwitchSdkRequest implements Serializable {
    private Long liveId;
    /** SDK 类型，见 ISdkManager.SDK_* */
    private Integer type;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
