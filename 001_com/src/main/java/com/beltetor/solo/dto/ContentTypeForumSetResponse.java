package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentTypeForumSetResponse extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String contentName;
    private String contentColor;
    private Integer contentRows;
    private ArrayList<ContentTypeForumResponse> contentTypeForumResponseList;

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public Integer getContentRows() {
        return contentRows;
    }

    public void setContentRows(Integer contentRows) {
        this.contentRows = contentRows;
    }

    public ArrayList<ContentTypeForumResponse> getContentTypeForumResponseList() {
        return contentTypeForumResponseList;
    }

    public void setContentTypeForumResponseList(ArrayList<ContentTypeForumResponse> contentTypeForumResponseList) {
        this.contentTypeForumResponseList = contentTypeForumResponseList;
    }
}
