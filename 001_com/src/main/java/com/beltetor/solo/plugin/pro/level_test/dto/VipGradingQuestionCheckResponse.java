package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

/**
 * 测评题库版本检查结果：最新版本号和题库包下载地址
 */
public class VipGradingQuestionCheckResponse implements Serializable {
    private String version;
    private String vip_grading_question_download_url;

    public String getVersion() {
        return version;
    }

    public String getVip_grading_question_download_url() {
        return vip_grading_question_download_url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVip_grading_question_download_url(String vip_grading_question_download_url) {
        this.vip_grading_question_download_url = vip_grading_question_download_url;
    }
}
