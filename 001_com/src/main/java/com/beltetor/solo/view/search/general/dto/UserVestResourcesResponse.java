package com.beltetor.solo.view.search.general.dto;

import java.io.Serializable;

public class UserVestResourcesResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String target;
    private String title;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
