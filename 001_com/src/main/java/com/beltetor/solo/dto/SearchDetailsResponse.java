package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class SearchDetailsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List details;
    private Integer type;
    private long count;
    private boolean recentFlag;

    public List getDetails() {
        return details;
    }

    public void setDetails(List details) {
        this.details = details;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public boolean isRecentFlag() {
        return recentFlag;
    }

    public void setRecentFlag(boolean recentFlag) {
        this.recentFlag = recentFlag;
    }
}
