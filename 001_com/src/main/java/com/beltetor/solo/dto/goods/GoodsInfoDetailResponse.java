package com.beltetor.solo.dto.goods;

import com.beltetor.solo.dto.UserOutlineResponse;
import java.io.Serializable;
import java.util.List;

public class GoodsInfoDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer goodsLevel;
    private GoodsPerformRecordResponse goodsPerformRecord;
    private Integer goodsType;
    private Long itemId;
    private String coverPath;
    private String name;
    private UserOutlineResponse userOutlineResponse;
    private Integer status;

    public Integer getGoodsLevel() {
        return goodsLevel;
    }

    public void setGoodsLevel(Integer goodsLevel) {
        this.goodsLevel = goodsLevel;
    }

    public GoodsPerformRecordResponse getGoodsPerformRecord() {
        return goodsPerformRecord;
    }

    public void setGoodsPerformRecord(GoodsPerformRecordResponse goodsPerformRecord) {
        this.goodsPerformRecord = goodsPerformRecord;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
