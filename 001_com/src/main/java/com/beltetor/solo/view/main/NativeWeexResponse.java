package com.beltetor.solo.view.main;

import java.io.Serializable;

/**
 * 课程页原生模块中的一张图: 封面、点击链接和统计用的名称
 */
public class NativeWeexResponse implements Serializable {

    private String coverPath;
    private String link;
    private String staffName;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }
}
