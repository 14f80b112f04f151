package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostsExtendTypeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List des;
    private String newBanner;

    public List getDes() {
        return des;
    }

    public void setDes(List des) {
        this.des = des;
    }

    public String getNewBanner() {
        return newBanner;
    }

    public void setNewBanner(String newBanner) {
        this.newBanner = newBanner;
    }
}
