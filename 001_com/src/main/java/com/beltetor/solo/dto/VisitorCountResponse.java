package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class VisitorCountResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<VisitorResponse> vistors;
    private Long visitorCount;
    private Long recentVisitorsCount;

    public List<VisitorResponse> getVistors() {
        return vistors;
    }

    public void setVistors(List<VisitorResponse> vistors) {
        this.vistors = vistors;
    }

    public Long getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Long visitorCount) {
        this.visitorCount = visitorCount;
    }

    public Long getRecentVisitorsCount() {
        return recentVisitorsCount;
    }

    public void setRecentVisitorsCount(Long recentVisitorsCount) {
        this.recentVisitorsCount = recentVisitorsCount;
    }
}
