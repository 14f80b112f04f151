package com.beltetor.solo.live.models.common;

import java.io.Serializable;
import java.util.List;

public class SimpleDataSource implements Serializable {
    private static final long serialVersionUID = 1L;

    private List videoOpus;
    private List coverOpus;
    private String proportion;

    public List getVideoOpus() {
        return videoOpus;
    }

    public void setVideoOpus(List videoOpus) {
        this.videoOpus = videoOpus;
    }

    public List getCoverOpus() {
        return coverOpus;
    }

    public void setCoverOpus(List coverOpus) {
        this.coverOpus = coverOpus;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
