package com.beltetor.solo.plugin.pro.homework.dto;

import java.io.Serializable;

/**
 * 作业中的一个资源文件：地址和类型（1 音频）
 */
public class CommonResourceResponse implements Serializable {
    private String filePath;
    private Integer fileType;

    public String getFilePath() {
        return filePath;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }
}
