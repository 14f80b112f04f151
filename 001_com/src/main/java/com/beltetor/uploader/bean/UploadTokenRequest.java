package com.beltetor.uploader.bean;

import java.io.Serializable;

/**
 * 向服务端申请上传口令时每个文件的描述
 */
public class UploadTokenRequest implements Serializable {
    private String fileHash;
    private String fileName;
    private Integer fileType;
    private Long fileSize;

    public UploadTokenRequest(UploadSubTask subTask) {
        this.fileHash = subTask.getFileHash();
        this.fileName = subTask.getFileName();
        this.fileType = subTask.getFileType();
        this.fileSize = subTask.getFileByteSize();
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

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }
}
