package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索结果: 一页结果 details 和总数 count
 */
public class SearchResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<T> details;
    private int count;

    public ArrayList<T> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<T> details) {
        this.details = details;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
