/*
 * Describes one local file in an upload batch. The constructor reads the file's MD5 hash, byte
 * size and name from its path straight away, and setters later carry the server's token response,
 * the remote path and the upload progress. Batch totals are not stored here but are asked of the
 * parent task that UploadParentTask.addSubUploadTask sets. A sub-task must therefore be added to a
 * parent before those getters are used.
 */
package com.beltetor.uploader.bean;

import com.beltetor.uploader.util.FileUtils;

import java.io.Serializable;

public class UploadSubTask implements Serializable {

    private UploadParentTask parentTask;

    private long fileByteSize;

    /**
     * Per-file progress is held apart from uploadedByteSize, and nothing in this class derives one
     * from the other, so callers keep both up to date.
     */
    private int uploadedProgress;

    /**
     * Bytes sent so far for this file; the parent sums this field across its children to get the
     * batch percent.
     */
    private long uploadedByteSize;

    private String localFilePath;
    private String fileHash;
    private Integer fileType;
    private String fileName;
    private String relateFileName;
    private UploadTokenResponse uploadTokenResponse;
    private String remoteFilePath;
    private int isCover;

    private Object tag;

    /**
     * The file is read through FileUtils on the calling thread. fileHash, fileByteSize and
     * fileName show the file as it was at construction and are not recomputed if setLocalFilePath
     * is called later.
     */
    public UploadSubTask(String localFilePath) {
        this.localFilePath = localFilePath;
        this.fileHash=FileUtils.getFileMD5Value(localFilePath);//md5
        this.fileByteSize= FileUtils.getFileSizeUnitByte(localFilePath);//文件字节
        this.fileName= FileUtils.getFileNameFromFilePath(localFilePath);//文件名
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Throws NullPointerException if no parent has been set yet.
     */
    public long getTotalFileByteSize() {
        return parentTask.getTotalFileByteSize();
    }

    //获取所有子任务 进度
    public int getTotalUploadedProgress() {
        return parentTask.getTotalUploadedProgress();
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getFileByteSize() {
        return fileByteSize;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setFileByteSize(Long fileByteSize) {
        this.fileByteSize = fileByteSize;
    }

    public int getUploadedProgress() {
        return uploadedProgress;
    }

    public void setUploadedProgress(int uploadedProgress) {
        this.uploadedProgress = uploadedProgress;
    }

    public long getUploadedByteSize() {
        return uploadedByteSize;
    }

    public void setUploadedByteSize(long uploadedByteSize) {
        this.uploadedByteSize = uploadedByteSize;
    }

    public UploadTokenResponse getUploadTokenResponse() {
        return uploadTokenResponse;
    }

    public void setUploadTokenResponse(UploadTokenResponse uploadTokenResponse) {
        this.uploadTokenResponse = uploadTokenResponse;
    }

    public UploadParentTask getParentTask() {
        return parentTask;
    }

    public void setParentTask(UploadParentTask parentTask) {
        this.parentTask = parentTask;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getRemoteFilePath() {
        return remoteFilePath;
    }

    public void setRemoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
    }
}
