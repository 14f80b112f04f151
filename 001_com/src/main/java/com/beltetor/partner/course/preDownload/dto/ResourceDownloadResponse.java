/*
 * Plain data holder for a resource download reply: two goods content ids, an origin one and a
 * current one, plus a diff string. It holds no logic, and each field stays null until its setter
 * is called.
 */
package com.beltetor.partner.course.preDownload.dto;

public class ResourceDownloadResponse {
    private Long originGoodsContentId;
    private Long currentGoodsContentId;
    private String diff;

    public Long getOriginGoodsContentId() {
        return originGoodsContentId;
    }

    public void setOriginGoodsContentId(Long originGoodsContentId) {
        this.originGoodsContentId = originGoodsContentId;
    }

    public Long getCurrentGoodsContentId() {
        return currentGoodsContentId;
    }

    public void setCurrentGoodsContentId(Long currentGoodsContentId) {
        this.currentGoodsContentId = currentGoodsContentId;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }
}
