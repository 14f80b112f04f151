package com.beltetor.partner.score.upload.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 上传曲谱（创建曲谱本）的请求：图片上传完成后填入各图片的存储 key 再提交。
 */
public class CreateMusicBookRequest implements Serializable {
    private long lessonPlanId;
    private String name;
    /** 商品类型；大于 0 时走 v1.1 接口 */
    private int goodsType;
    private List<String> musicResourceList;

    public long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public List<String> getMusicResourceList() {
        return musicResourceList;
    }

    public void setMusicResourceList(List<String> musicResourceList) {
        this.musicResourceList = musicResourceList;
    }
}
