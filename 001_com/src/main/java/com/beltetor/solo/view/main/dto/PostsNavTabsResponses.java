package com.beltetor.solo.view.main.dto;

import com.beltetor.solo.dto.PostsNavTabsResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 精选页的专栏列表及专栏总数
 */
public class PostsNavTabsResponses implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostsNavTabsResponse> dataList;
    private long totalCount;

    public List<PostsNavTabsResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<PostsNavTabsResponse> dataList) {
        this.dataList = dataList;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
