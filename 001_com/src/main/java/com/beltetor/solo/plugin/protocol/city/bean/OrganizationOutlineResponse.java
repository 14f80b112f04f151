/*
 * Serializable summary of an organization in which each field has a getter and a setter.
 */
package com.beltetor.solo.plugin.protocol.city.bean;

import java.io.Serializable;
import java.util.Random;

/**
 * 机构摘要信息
 */
public class OrganizationOutlineResponse implements Serializable{
    /**
     * Every field except organizationUserId starts with a fixed sample value, so a fresh instance
     * already reads as a filled-in organization until setters overwrite it.
     */
    private String name = "示例音乐中心";
    private String cover = "https://image.demo-cdn.example//hashtag/cover/1435390213795.jpg";
    //评价平均分
    private Float evaluationAverageGrade = 3.8f;
    //被预约次数
    private Long bookingCount = new Random(22343).nextLong();
    //评论的数量
    private Long evaluationCount = new Random(22343).nextLong();
    //机构地址
    private String address = "示例路100号";
    //经度
    private Double longitude = 23.34;
    //纬度
    private Double latitude = 134.34;
    //城市
    private String city = "杭州";
    //机构教学类别 入门/中级/民谣吉他/尤克里里
    private String teachingDesc = "入门/中级/民谣吉他/尤克里里";
    //机构服务介绍 钢琴幼儿启蒙/钢琴考级/晚托辅导
    private String serviceDesc = "钢琴幼儿启蒙/钢琴考级/晚托辅导";
    //距离
    private String distance = "0.1km";
    /**
     * The only field left null by default, so callers must check it before unboxing.
     */
    private Long organizationUserId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Float getEvaluationAverageGrade() {
        return evaluationAverageGrade;
    }

    public void setEvaluationAverageGrade(Float evaluationAverageGrade) {
        this.evaluationAverageGrade = evaluationAverageGrade;
    }

    /**
     * Returns the boxed value, which is null after setBookingCount(null); unboxing it then throws
     * NullPointerException.
     */
    public Long getBookingCount() {
        return bookingCount;
    }

    public void setBookingCount(Long bookingCount) {
        this.bookingCount = bookingCount;
    }

    public String getTeachingDesc() {
        return teachingDesc;
    }

    public void setTeachingDesc(String teachingDesc) {
        this.teachingDesc = teachingDesc;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns whatever was last set, with no range check applied to latitude or longitude.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Distance is kept as preformatted text with its unit, so it cannot be compared numerically
     * without parsing.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Long getOrganizationUserId() {
        return organizationUserId;
    }

    public void setOrganizationUserId(Long organizationUserId) {
        this.organizationUserId = organizationUserId;
    }

    public Long getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(Long evaluationCount) {
        this.evaluationCount = evaluationCount;
    }
}
