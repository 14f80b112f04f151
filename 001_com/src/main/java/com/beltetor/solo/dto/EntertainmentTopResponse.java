package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class EntertainmentTopResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<UserOutlineResponse> topLiveUsers;
    private String backgroundPic;
    private Integer hasLiving;
    private String text;

    public List<UserOutlineResponse> getTopLiveUsers() {
        return topLiveUsers;
    }

    public void setTopLiveUsers(List<UserOutlineResponse> topLiveUsers) {
        this.topLiveUsers = topLiveUsers;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public Integer getHasLiving() {
        return hasLiving;
    }

    public void setHasLiving(Integer hasLiving) {
        this.hasLiving = hasLiving;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
