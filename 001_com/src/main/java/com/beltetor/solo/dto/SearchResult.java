package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class SearchResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<T> details;
    private int count;

    public List<T> getDetails() {
        return details;
    }

    public void setDetails(List<T> details) {
        this.details = details;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
