package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class VisitorResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserOutlineResponse userOutlineResponse;
    private PostMiniInfoResponse params;
    private Date gmtCreate;
    private Integer visits;

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public PostMiniInfoResponse getParams() {
        return params;
    }

    public void setParams(PostMiniInfoResponse params) {
        this.params = params;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getVisits() {
        return visits;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }
}
