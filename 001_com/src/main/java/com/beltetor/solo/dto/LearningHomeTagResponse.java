package com.beltetor.solo.dto;

import com.beltetor.solo.view.category.bean.TagResponse;
import java.io.Serializable;
import java.util.List;

public class LearningHomeTagResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String link;
    private String linkDesc;
    private List<TagResponse> tagResponseList;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    public List<TagResponse> getTagResponseList() {
        return tagResponseList;
    }

    public void setTagResponseList(List<TagResponse> tagResponseList) {
        this.tagResponseList = tagResponseList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
