package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 一组 Banner
 */
public class BannerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<BannerDO> dataList;

    public List<BannerDO> getDataList() {
        return dataList;
    }

    public void setDataList(List<BannerDO> dataList) {
        this.dataList = dataList;
    }
}
