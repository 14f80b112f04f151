package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class ItemRecommended implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ItemWaterfallResponse> dataList;

    public List<ItemWaterfallResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<ItemWaterfallResponse> dataList) {
        this.dataList = dataList;
    }
}
