package com.beltetor.solo.dto;

import java.io.Serializable;

public class ContentTypeForumResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String forum;
    private boolean selected;
    private String father;

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }
}
