package com.beltetor.solo.view.userdetail.dto;

import java.io.Serializable;

public class OrganizationTabResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long evaluationCount;
    private String name;
    private Long organizationUserId;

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

    public Long getOrganizationUserId() {
        return organizationUserId;
    }

    public void setOrganizationUserId(Long organizationUserId) {
        this.organizationUserId = organizationUserId;
    }
}
