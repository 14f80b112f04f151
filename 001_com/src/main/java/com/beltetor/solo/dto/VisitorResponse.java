package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class VisitorResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserOutlineResponse userOutlineResponse;
    private List params;
    private Long gmtCreate;
    private List visits;

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public List getParams() {
        return params;
    }

    public void setParams(List params) {
        this.params = params;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public List getVisits() {
        return visits;
    }

    public void setVisits(List visits) {
        this.visits = visits;
    }
}
