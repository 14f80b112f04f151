/*
 * Serializable body for the upload token call, carrying the biz type, the user id and the per-file
 * token requests so all files get tokens from a single request.
 */
package com.beltetor.partner.score.upload.dto;

import com.beltetor.uploader.bean.UploadTokenRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @className PLUploadTokenRequest
 * @Description :上传token请求
 */
public class PLUploadTokenRequest implements Serializable {
    private int bizType;

    private long userId;

    /**
     * 文件列表
     */

    private List<UploadTokenRequest> files;

    /**
     * The boxed userId is unboxed into a long, so a null id throws NullPointerException; the files
     * list is stored as passed in, not copied.
     */
    public PLUploadTokenRequest(int bizType, Long userId, ArrayList<UploadTokenRequest> files) {
        this.bizType = bizType;
        this.userId = userId;
        this.files = files;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<UploadTokenRequest> getFiles() {
        return files;
    }

    public void setFiles(List<UploadTokenRequest> files) {
        this.files = files;
    }
}
