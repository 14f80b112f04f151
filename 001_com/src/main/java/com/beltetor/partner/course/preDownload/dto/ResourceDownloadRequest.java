package com.beltetor.partner.course.preDownload.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 课程资源预下载比对请求：用户 id 和本地已保存的商品内容 id。
 */
public class ResourceDownloadRequest implements Serializable {
    private Long userId;
    private List<Long> goodsContentIds;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getGoodsContentIds() {
        return goodsContentIds;
    }

    public void setGoodsContentIds(List<Long> goodsContentIds) {
        this.goodsContentIds = goodsContentIds;
    }
}
