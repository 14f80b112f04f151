/*
 * Serializable holder pairing a QR code string with a category name, filled either through the
 * no-argument constructor and setters or through the two-argument constructor that sets both at
 * once.
 */
package com.beltetor.solo.vip.learning_data;

import java.io.Serializable;

public class VipLearningDataH5DTO implements Serializable{
    private String qrcode;
    private String categoryName;

    public VipLearningDataH5DTO(){
    }

    public VipLearningDataH5DTO(String qrcode, String categoryName) {
        this.qrcode = qrcode;
        this.categoryName = categoryName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
