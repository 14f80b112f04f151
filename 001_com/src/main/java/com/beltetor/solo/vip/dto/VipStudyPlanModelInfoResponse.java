package com.beltetor.solo.vip.dto;

import java.io.Serializable;
import java.util.List;

public class VipStudyPlanModelInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String reportTimesDes;
    private String studyDurationDes;

    public String getReportTimesDes() {
        return reportTimesDes;
    }

    public void setReportTimesDes(String reportTimesDes) {
        this.reportTimesDes = reportTimesDes;
    }

    public String getStudyDurationDes() {
        return studyDurationDes;
    }

    public void setStudyDurationDes(String studyDurationDes) {
        this.studyDurationDes = studyDurationDes;
    }
}
