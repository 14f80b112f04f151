package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostsNavTabsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tabName;
    private String coverPath;
    private String desc;
    private int orderType;
    private int tabType;
    private ColumnCounter columnCounter;
    private Integer officialType;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public ColumnCounter getColumnCounter() {
        return columnCounter;
    }

    public void setColumnCounter(ColumnCounter columnCounter) {
        this.columnCounter = columnCounter;
    }

    public Integer getOfficialType() {
        return officialType;
    }

    public void setOfficialType(Integer officialType) {
        this.officialType = officialType;
    }
}
