package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class UserOutlineWithLocationResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer sex;
    private List postsInfos;
    private double distance;

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public List getPostsInfos() {
        return postsInfos;
    }

    public void setPostsInfos(List postsInfos) {
        this.postsInfos = postsInfos;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
