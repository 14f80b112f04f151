package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class EntertainmentCheckResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long bizId;
    private List status;

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public List getStatus() {
        return status;
    }

    public void setStatus(List status) {
        this.status = status;
    }
}
