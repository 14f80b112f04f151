package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 上传文件的凭证: 七牛上传 token 和文件在存储中的路径
 */
public class FileTokenResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uploadToken;
    private String filePath;

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
