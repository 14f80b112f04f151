package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 附近的用户: 用户概要加上与当前用户的距离
 */
public class UserOutlineWithLocationResponse extends UserOutlineResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
