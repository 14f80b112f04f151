package com.beltetor.library.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 瀑布流条目的公共字段。列表型条目（如推荐作者、商品）用 dataType 区分，子项放在 dataList。
 */
public class WaterfallBaseResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String iconPath;
    private Integer sequence;
    private String dataType;
    private String title;
    private String desc;
    private ArrayList dataList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;
    }
}
