package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One block of search results: the result type, the total count and the details of that type.
 */
public class SearchDetailsResponse<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<T> details;
    private Long type;
    private long count;
    private boolean recentFlag;

    public ArrayList<T> getDetails() {
        return details;
    }

    public void setDetails(List<T> details) {
        this.details = details == null || details instanceof ArrayList ? (ArrayList<T>) details : new ArrayList<T>(details);
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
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

    /**
     * Marks this block as the related-search entry shown with the recent searches.
     */
    public void setRecentFlag() {
        this.recentFlag = true;
    }
}
