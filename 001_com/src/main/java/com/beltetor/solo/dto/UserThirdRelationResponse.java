package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserThirdRelationResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String relationAccountNo;
    private String remark;
    private UserOutlineResponse userOutlineResponse;
    private String inviteText;
    private int relation;

    public String getRelationAccountNo() {
        return relationAccountNo;
    }

    public void setRelationAccountNo(String relationAccountNo) {
        this.relationAccountNo = relationAccountNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public String getInviteText() {
        return inviteText;
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
