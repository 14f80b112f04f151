package com.beltetor.library.analyze.ads;

/**
 * 一次推广元素的展示或点击。
 */
public class AdsEvent {

    /** 推广名称（所在页面加位置） */
    private final String description;
    /** 在列表中的位置 */
    private final int position;
    private final String bizzId;
    private final String bizzType;
    private final String bannerId;

    public AdsEvent(String description, int position, String bizzId, String bizzType, String bannerId) {
        this.description = description;
        this.position = position;
        this.bizzId = bizzId;
        this.bizzType = bizzType;
        this.bannerId = bannerId;
    }

    public String getDescription() {
        return description;
    }

    public int getPosition() {
        return position;
    }

    public String getBizzId() {
        return bizzId;
    }

    public String getBizzType() {
        return bizzType;
    }

    public String getBannerId() {
        return bannerId;
    }
}
