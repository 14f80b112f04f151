/*
 * Serializable body for the upload-token call, carrying a business type, a user id and the list of
 * per-file token requests.
 */
package com.beltetor.solo.plugin.partner.score.upload.dto;

import com.beltetor.uploader.bean.UploadTokenRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PLUploadTokenRequest implements Serializable {

    private int bizType;
    private long userId;
    private List<UploadTokenRequest> files;

    /**
     * userId arrives as a boxed Long and is unboxed into the primitive field, so passing null
     * throws NullPointerException; files is kept by reference, not copied, and must be an
     * ArrayList here though the setter accepts any List.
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
