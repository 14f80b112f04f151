package com.beltetor.solo.vip.dto;

import java.io.Serializable;
import java.util.List;

public class VipStudyPlanModelInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List reportTimesDes;
    private List studyDurationDes;

    public List getReportTimesDes() {
        return reportTimesDes;
    }

    public void setReportTimesDes(List reportTimesDes) {
        this.reportTimesDes = reportTimesDes;
    }

    public List getStudyDurationDes() {
        return studyDurationDes;
    }

    public void setStudyDurationDes(List studyDurationDes) {
        this.studyDurationDes = studyDurationDes;
    }
}
