package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class IncPointMissionDesResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long point;
    private ArrayList cycleTask;
    private ArrayList oneTimeTask;

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public ArrayList getCycleTask() {
        return cycleTask;
    }

    public void setCycleTask(ArrayList cycleTask) {
        this.cycleTask = cycleTask;
    }

    public ArrayList getOneTimeTask() {
        return oneTimeTask;
    }

    public void setOneTimeTask(ArrayList oneTimeTask) {
        this.oneTimeTask = oneTimeTask;
    }
}
