package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class EntertainmentCheckResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long bizId;
    private int status;

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
