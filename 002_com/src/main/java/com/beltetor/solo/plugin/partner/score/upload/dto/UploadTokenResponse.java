/*
 * Holds one upload token together with its target path, file hash and bucket name, and exposes
 * token, path and hash to the uploader library through InterfaceUploadTokenResponse; bucketName is
 * reachable only through its own getter.
 */
package com.beltetor.solo.plugin.partner.score.upload.dto;

import com.beltetor.uploader.util.InterfaceUploadTokenResponse;

import java.io.Serializable;

public class UploadTokenResponse implements InterfaceUploadTokenResponse,Serializable{
    private String token;
    private String uploadPath;
    /**
     * 上传文件的hash值
     */
    private String fileHash;
    /**
     * 存储桶名称
     */
    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    /**
     * Returns the same field as getToken, so the interface view and the plain getter always agree;
     * getEntityFilePath below does the same with uploadPath.
     */
    @Override
    public String getEntityFileToken() {
        return token;
    }

    @Override
    public String getEntityFilePath() {
        return uploadPath;
    }

    /**
     * Always null, since this response carries no existence flag; a caller that unboxes the result
     * to int gets a NullPointerException.
     */
    @Override
    public Integer isEntityExist() {
        return null;
    }

    @Override
    public String getEntityFileHash() {
        return fileHash;
    }
}
