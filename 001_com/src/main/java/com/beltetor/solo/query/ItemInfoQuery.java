package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 商品请求参数
 */
public class ItemInfoQuery extends BaseQuery {
    private long itemId;
    private Integer channelType;
    private long clientTime;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }
}
