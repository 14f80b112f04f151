package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class IncPointMissionDesResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long point;
    private ArrayList<IncPointMissionDes> cycleTask;
    private ArrayList<IncPointMissionDes> oneTimeTask;

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public ArrayList<IncPointMissionDes> getCycleTask() {
        return cycleTask;
    }

    public void setCycleTask(ArrayList<IncPointMissionDes> cycleTask) {
        this.cycleTask = cycleTask;
    }

    public ArrayList<IncPointMissionDes> getOneTimeTask() {
        return oneTimeTask;
    }

    public void setOneTimeTask(ArrayList<IncPointMissionDes> oneTimeTask) {
        this.oneTimeTask = oneTimeTask;
    }
}
