package com.beltetor.solo.view.category.bean;

import java.io.Serializable;

public class MoreDataResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String link;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
