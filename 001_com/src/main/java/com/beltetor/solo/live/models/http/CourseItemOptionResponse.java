package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class CourseItemOptionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CourseItemOptionContentResponse> optionContentList;
    private Integer type;
    private Integer isOpen;
    private String name;
    private List<String> content;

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

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
