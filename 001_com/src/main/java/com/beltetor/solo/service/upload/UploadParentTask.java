package com.beltetor.solo.service.upload;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次上传: 若干个本地文件(子任务)
 */
public class UploadParentTask implements Serializable {

    private ArrayList<UploadSubTask> subTaskList = new ArrayList<>();

    public ArrayList<UploadSubTask> getSubTaskList() {
        return subTaskList;
    }

    public UploadParentTask addSubUploadTask(UploadSubTask subTask) {
        subTask.setParentTask(this);
        subTaskList.add(subTask);
        return this;
    }

    public long getTotalFileByteSize() {
        long total = 0;
        for (UploadSubTask subTask : subTaskList) {
            total += subTask.getFileByteSize();
        }
        return total;
    }

    /**
     * 已上传字节占总字节的百分比, 向下取整
     */
    public int getTotalUploadedProgress() {
        long total = getTotalFileByteSize();
        if (total <= 0) {
            return 0;
        }
        long uploaded = 0;
        for (UploadSubTask subTask : subTaskList) {
            uploaded += subTask.getUploadedByteSize();
        }
        return (int) (uploaded * 100 / total);
    }
}
