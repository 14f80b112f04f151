package com.beltetor.solo.view.userdetail.dto;

import java.io.Serializable;

public class OrganizationTabResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long evaluationCount;
    private String name;
    private long organizationUserId;

    public Long getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(Long evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOrganizationUserId() {
        return organizationUserId;
    }

    public void setOrganizationUserId(long organizationUserId) {
        this.organizationUserId = organizationUserId;
    }
}
