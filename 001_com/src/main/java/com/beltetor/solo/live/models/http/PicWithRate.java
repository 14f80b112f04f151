package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class PicWithRate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rate;
    private String pic;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
