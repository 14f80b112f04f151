/*
 * Groups upload sub-tasks under one business type and derives batch-wide figures from them. The
 * total byte size is the sum of each child's file size, and the progress is a percent of the
 * children's uploaded bytes over that total, rounded down. addSubUploadTask links each child back
 * to this parent, and the child's own total getters depend on that link.
 */
package com.beltetor.uploader.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class UploadParentTask implements Serializable {

    private Integer bizType;

    private ArrayList<UploadSubTask> subTaskList = new ArrayList<>();

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public long getTotalFileByteSize() {
        long total = 0;
        for (UploadSubTask temp : subTaskList) {
            total += temp.getFileByteSize();
        }
        return total;
    }

    public int getTotalUploadedProgress() {
        long remoteFileSize = 0;
        for (UploadSubTask temp : subTaskList) {
            remoteFileSize += temp.getUploadedByteSize();
        }
        // Moving the point two places before dividing makes the quotient a percent: 150 of 400
        // bytes gives 15000/400 = 37.5, floored to 37. A zero total, from no children or only
        // empty files, makes divide throw ArithmeticException.
        return BigDecimal.valueOf(remoteFileSize).movePointRight(2).divide(BigDecimal.valueOf(getTotalFileByteSize()), RoundingMode.FLOOR).intValue();
    }

    public ArrayList<UploadSubTask> getSubTaskList() {
        return subTaskList;
    }

    public UploadParentTask addSubUploadTask(UploadSubTask subTask) {
        // The back-link must be set before the child's getTotal methods run, or they dereference a
        // null parent.
        subTask.setParentTask(this);
        subTaskList.add(subTask);
        return this;
    }
}
