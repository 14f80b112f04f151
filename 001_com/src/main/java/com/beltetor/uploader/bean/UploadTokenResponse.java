package com.beltetor.uploader.bean;

import com.beltetor.uploader.util.InterfaceUploadTokenResponse;

import java.io.Serializable;

/**
 * 服务端返回的上传口令：token、上传路径、文件 hash，以及文件是否已在服务端存在
 */
public class UploadTokenResponse implements InterfaceUploadTokenResponse, Serializable {
    private String token;
    private String uploadPath;
    private String fileHash;
    /**
     * 1 表示服务端已有该文件，无需上传
     */
    private Integer exist;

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

    public Integer getExist() {
        return exist;
    }

    public void setExist(Integer exist) {
        this.exist = exist;
    }

    @Override
    public String getEntityFileHash() {
        return fileHash;
    }

    @Override
    public String getEntityFilePath() {
        return uploadPath;
    }

    @Override
    public Integer isEntityExist() {
        return exist;
    }

    @Override
    public String getEntityFileToken() {
        return token;
    }
}
