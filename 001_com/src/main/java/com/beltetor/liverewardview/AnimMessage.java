package com.beltetor.liverewardview;

/**
 * 一条礼物动画消息：同一用户（id）同一档位（giftRank）的礼物，数量从 increaseFrom 逐个增加到 giftNum
 */
public class AnimMessage {
    private String id;
    /** 档位，单个数字，越小越靠前 */
    private int giftRank;
    private String userName;
    private String giftName;
    private int giftNum;
    private int increaseFrom = 1;

    public AnimMessage(String id, int giftRank, String userName, String giftName, int increaseFrom, int giftNum) {
        this.id = id;
        this.giftRank = giftRank;
        this.userName = userName;
        this.giftName = giftName;
        this.increaseFrom = increaseFrom;
        this.giftNum = giftNum;
    }

    public String getId() {
        return id;
    }

    public int getGiftRank() {
        return giftRank;
    }

    public String getUserName() {
        return userName;
    }

    public String getGiftName() {
        return giftName;
    }

    /**
     * 返回当前要显示的数量，并把下次的数量加一
     */
    public int getGiftNumAndIncreaseFrom() {
        return increaseFrom++;
    }

    /**
     * 是否还有未显示的数量
     */
    public boolean hasGifts() {
        return increaseFrom <= giftNum;
    }

    @Override
    public String toString() {
        return "AnimMessage{id=" + id + ", giftRank=" + giftRank + ", giftName=" + giftName
                + ", increaseFrom=" + increaseFrom + ", giftNum=" + giftNum + "}";
    }
}
