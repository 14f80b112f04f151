package com.beltetor.solo.view.category.bean;

import java.io.Serializable;

public class CommonTitleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String link;

    public CommonTitleResponse() {
    }

    public CommonTitleResponse(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
