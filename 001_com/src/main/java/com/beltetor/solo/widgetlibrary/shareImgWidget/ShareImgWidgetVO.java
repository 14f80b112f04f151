package com.beltetor.solo.widgetlibrary.shareImgWidget;

import android.graphics.Bitmap;

/**
 * 训练分享图的数据：用户头像、昵称、课程分类图标（均为本地文件路径）、统计数字、提示语和二维码
 */
public class ShareImgWidgetVO {

    private Long categoryId;
    private String userIconPath;
    private String userName;
    private String classIconPath;
    private String totalStudy;
    private String totalTime;
    private String completeClass;
    private String tips;
    private String qrCodePath;
    private Bitmap qrCodeBmp;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getUserIconPath() {
        return userIconPath;
    }

    public void setUserIconPath(String userIconPath) {
        this.userIconPath = userIconPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassIconPath() {
        return classIconPath;
    }

    public void setClassIconPath(String classIconPath) {
        this.classIconPath = classIconPath;
    }

    public String getTotalStudy() {
        return totalStudy;
    }

    public void setTotalStudy(String totalStudy) {
        this.totalStudy = totalStudy;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getCompleteClass() {
        return completeClass;
    }

    public void setCompleteClass(String completeClass) {
        this.completeClass = completeClass;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    public Bitmap getQrCodeBmp() {
        return qrCodeBmp;
    }

    public void setQrCodeBmp(Bitmap qrCodeBmp) {
        this.qrCodeBmp = qrCodeBmp;
    }
}
