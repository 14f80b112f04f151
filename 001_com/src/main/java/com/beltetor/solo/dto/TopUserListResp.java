package com.beltetor.solo.dto;

import com.beltetor.library.net.result.PaginationResult;
import java.io.Serializable;
import java.util.List;

public class TopUserListResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private TopUserResponse topUserResponse;
    private PaginationResult<List<TopUserResponse>> topUserResponseList;
    private String rules;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TopUserResponse getTopUserResponse() {
        return topUserResponse;
    }

    public void setTopUserResponse(TopUserResponse topUserResponse) {
        this.topUserResponse = topUserResponse;
    }

    public PaginationResult<List<TopUserResponse>> getTopUserResponseList() {
        return topUserResponseList;
    }

    public void setTopUserResponseList(PaginationResult<List<TopUserResponse>> topUserResponseList) {
        this.topUserResponseList = topUserResponseList;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
