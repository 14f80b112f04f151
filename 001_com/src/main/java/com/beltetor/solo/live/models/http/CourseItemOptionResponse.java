package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class CourseItemOptionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CourseItemOptionContentResponse> optionContentList;
    private Integer type;
    private Boolean isOpen;
    private String name;
    private String content;

    public List<CourseItemOptionContentResponse> getOptionContentList() {
        return optionContentList;
    }

    public void setOptionContentList(List<CourseItemOptionContentResponse> optionContentList) {
        this.optionContentList = optionContentList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
