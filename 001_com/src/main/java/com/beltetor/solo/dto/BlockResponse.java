package com.beltetor.solo.dto;

import java.io.Serializable;

public class BlockResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String subTitle;
    private String title;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
