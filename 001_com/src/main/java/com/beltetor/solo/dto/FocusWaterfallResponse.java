package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FocusWaterfallResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserOutlineResponse userOutlineResponse;
    private List<PostWaterfallResponse> dataList;
    private Date gmtCreate;
    private PostCommentResponse data;
    private Integer dataType;
    private String desc;

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public List<PostWaterfallResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<PostWaterfallResponse> dataList) {
        this.dataList = dataList;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public PostCommentResponse getData() {
        return data;
    }

    public void setData(PostCommentResponse data) {
        this.data = data;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
