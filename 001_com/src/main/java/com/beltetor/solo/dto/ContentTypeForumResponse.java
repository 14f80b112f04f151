package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class ContentTypeForumResponse extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private IdNamePair forum;
    private boolean selected;
    private IdNamePair father;

    public IdNamePair getForum() {
        return forum;
    }

    public void setForum(IdNamePair forum) {
        this.forum = forum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public IdNamePair getFather() {
        return father;
    }

    public void setFather(IdNamePair father) {
        this.father = father;
    }
}
