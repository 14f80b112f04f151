package com.beltetor.solo.service.upload;

import com.beltetor.solo.dto.FileTokenResponse;

import java.io.Serializable;
import java.util.Map;

/**
 * 一个待上传的本地文件; 上传前从服务端拿到的凭证存在 fileTokenResponse 里
 */
public class UploadSubTask implements Serializable {

    private String localFilePath;
    private String fileName;
    private String fileHash;
    private Long fileByteSize;
    private Integer fileType;
    private String relateFileName;
    private int isCover;
    private Integer bizType;
    private Map<String, Object> extMap;
    private long taskSeq;
    private long uploadedByteSize;
    private FileTokenResponse fileTokenResponse;
    private UploadParentTask parentTask;

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public Long getFileByteSize() {
        return fileByteSize == null ? 0L : fileByteSize;
    }

    public void setFileByteSize(Long fileByteSize) {
        this.fileByteSize = fileByteSize;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getRelateFileName() {
        return relateFileName;
    }

    public void setRelateFileName(String relateFileName) {
        this.relateFileName = relateFileName;
    }

    public int getIsCover() {
        return isCover;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, Object> extMap) {
        this.extMap = extMap;
    }

    public long getTaskSeq() {
        return taskSeq;
    }

    public void setTaskSeq(long taskSeq) {
        this.taskSeq = taskSeq;
    }

    public long getUploadedByteSize() {
        return uploadedByteSize;
    }

    public void setUploadedByteSize(long uploadedByteSize) {
        this.uploadedByteSize = uploadedByteSize;
    }

    public FileTokenResponse getFileTokenResponse() {
        return fileTokenResponse;
    }

    public void setFileTokenResponse(FileTokenResponse fileTokenResponse) {
        this.fileTokenResponse = fileTokenResponse;
    }

    public UploadParentTask getParentTask() {
        return parentTask;
    }

    void setParentTask(UploadParentTask parentTask) {
        this.parentTask = parentTask;
    }

    /**
     * 整个父任务的上传进度(0..100); 没有父任务时是本文件的进度
     */
    public int getTotalUploadedProgress() {
        if (parentTask != null) {
            return parentTask.getTotalUploadedProgress();
        }
        long total = getFileByteSize();
        return total <= 0 ? 0 : (int) (uploadedByteSize * 100 / total);
    }
}
